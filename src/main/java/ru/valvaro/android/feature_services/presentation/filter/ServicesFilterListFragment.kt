/*
 * Shows the shared filter items as a divided list and records the user's pick. The nav-graph
 * scoped ProfileStateBuilder supplies the items once, when the view is created, so later changes
 * to displayMode do not redraw this list. A tap passes the adapter's value to the callback, which
 * writes it to the shared errorMessage, where ServicesFilterFragment's resetFilter clears it
 * again.
 */
package ru.valvaro.android.feature_services.presentation.filter

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import app.ui.base.BaseFragment
import ru.valvaro.android.feature_services.databinding.FragmentServicesFilterListBinding
import ru.valvaro.android.yanao.R
import app.services.args.ServicesFilterAdapter
import app.services.args.ServicesFilterListFragmentArgs
import app.profile.form.ProfileStateBuilder

class ServicesFilterListFragment : BaseFragment<FragmentServicesFilterListBinding>(FragmentServicesFilterListBinding::inflate) {
    /**
     * Same nav-graph scoped instance as ServicesFilterFragment; a tapped item's id is written to
     * its errorMessage (the selected PSU id).
     */
    private val filterViewModel: ProfileStateBuilder by navGraphViewModels(R.id.nav_graph_services_feature)
    private val args: ServicesFilterListFragmentArgs by navArgs()
    /**
     * The lazy needs no synchronization because it is read only from lifecycle callbacks on the
     * main thread. The same adapter is reused when the view is recreated.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        ServicesFilterAdapter { filterViewModel.errorMessage.value = it }
    }

    override fun onViewCreated(view: View) = binding.run {
        listFilter.run {
            adapter = this@ServicesFilterListFragment.adapter
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                ).apply {
                    // The divider drawable is set only if it resolves; otherwise the decoration
                    // keeps its default divider.
                    AppCompatResources.getDrawable(requireContext(), R.drawable.divider_light_gray)?.let { setDrawable(it) }
                }
            )
        }
        // This is read once here and not observed, so the list reflects displayMode as it was at
        // view creation.
        val newList = filterViewModel.displayMode.value
        adapter.run {
            items = newList
            // the position is shifted by one relative to the list index
            newList.indexOfFirst { it.isChecked }.takeIf { it != -1 }?.let { selectedIndex = it + 1 }
            // Every row is rebound because both the items and the selected position may have
            // changed.
            notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        // Detaching lets the destroyed RecyclerView be released, since the adapter lives on in the
        // fragment beyond its view.
        binding.listFilter.adapter = null
        super.onDestroyView()
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
