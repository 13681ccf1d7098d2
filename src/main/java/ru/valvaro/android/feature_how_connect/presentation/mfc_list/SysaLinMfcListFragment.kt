/*
 * Lists offices as tappable RecyclerView rows, using a view model shared across the how-connect
 * navigation graph. When the view is created, the offices live data is observed with the view
 * lifecycle owner and each emission goes to a response handler built around this fragment. A tap
 * starts a coroutine in the fragment's lifecycle scope, running a block built from the tapped
 * office and the fragment. The nested inflater builds the binding the base class exposes as
 * binding.
 */
package ru.valvaro.android.feature_how_connect.presentation.mfc_list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import app.binding2.LinearRootBinding
import databinding.FragmentMfcListBinding
import app.sysalin.SysaLinOfficesViewModel
import app.sysalin.mfc.MfcClickedLambda
import app.sysalin.mfc.MfcListAdapter
import app.sysalin.mfc.MfcListResponseHandler
import ru.valvaro.android.feature_how_connect.domain.entity.SysaLinOfficesData
import ru.valvaro.android.yanao.R
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class SysaLinMfcListFragment :
    BaseFragment<FragmentMfcListBinding>(MfcListInflater) {

    companion object {
        const val defaultId = 0
    }

    /**
     * Scoped to the navigation graph, so fragments asking with the same graph id share this
     * instance and its offices.
     */
    private val viewModel: SysaLinOfficesViewModel by navGraphViewModels(R.id.nav_graph_how_connect_feature)

    /**
     * Created with the fragment, before any view exists; the click lambda reads lifecycleScope
     * only when a tap happens.
     */
    internal val adapter = MfcListAdapter(onItemClick = { data: SysaLinOfficesData ->
        lifecycleScope.launch(block = MfcClickedLambda(data, this))
    })

    override fun onViewCreated(view: View) {
        val responseHandler = MfcListResponseHandler(this)
        // Using viewLifecycleOwner stops delivery once this view is destroyed, so the handler is
        // not called for a view from an earlier onViewCreated.
        viewModel.offices.observe(viewLifecycleOwner, responseHandler)
        binding!!.listMfc.adapter = adapter
        binding!!.listMfc.setHasFixedSize(true)
    }

    // Inflates the layout and binds its views, failing when a required child view is missing.
    object MfcListInflater :
        Function3<@ParameterName(name = "inflater") LayoutInflater,
                @ParameterName(name = "parent") ViewGroup?,
                @ParameterName(name = "attachToRoot") Boolean, FragmentMfcListBinding> {

        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToRoot: Boolean
        ): FragmentMfcListBinding {

            val view = inflater.inflate(
                R.layout.fragment_how_connect_mfc_list,
                parent, false
            )

            // Inflation always passes false, so the parent only supplies layout params; adding
            // here gives the attachToRoot behaviour, and a null parent with attachToRoot true
            // throws.
            if (attachToRoot) parent!!.addView(view)

            var id = R.id.layNoData
            val layNoDataView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.layNoData)
            if (layNoDataView != null) {
                val layNoData = LinearRootBinding.bind(layNoDataView)

                val listMfc = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.listMfc) as RecyclerView?
                if (listMfc != null) {
                    return FragmentMfcListBinding(
                        view as ConstraintLayout,
                        layNoData,
                        listMfc,
                    )
                }
                // Reached only when layNoData was found but listMfc was not, so the exception
                // names listMfc; if layNoData is missing, id stays layNoData.
                id = R.id.listMfc
            }

            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

    }


}
