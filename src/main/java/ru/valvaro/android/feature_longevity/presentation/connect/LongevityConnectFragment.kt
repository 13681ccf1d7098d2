/*
 * Hosts the connect screen by passing the view model's state and effects to collectors bound to
 * this fragment. The connect button sends Retry, while cancel only navigates up and never reaches
 * the view model. In onCreate a presenter scoped to the longevity nav graph is built from the
 * found dependencies and applied to this fragment before super.onCreate runs.
 */
package ru.valvaro.android.feature_longevity.presentation.connect

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import app.di.findDependencies
import androidx.navigation.fragment.findNavController
import app.fragmentutil.collectWhenStarted
import javax.inject.Inject
import longevity2.LongevityEventCollector
import longevity2.LongevityStateCollector
import app.certificates.presenter.PresenterBuilder
import ru.valvaro.android.feature_longevity.databinding.FragmentLongevityConnectBinding
import ru.valvaro.android.yanao.R

class LongevityConnectFragment : BaseFragment<FragmentLongevityConnectBinding>(
    FragmentLongevityConnectBinding::inflate
) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created lazily, so the injected factory is first read in onViewCreated, which runs after
     * onCreate has filled it in.
     */
    val viewModel: LongevityConnectViewModel by viewModels { viewModelFactory }
    override fun onViewCreated(view: View) {
        collectWhenStarted(viewModel.state, LongevityStateCollector(this))
        collectWhenStarted(viewModel.effects, LongevityEventCollector(this))
        requireBinding().btnConnect.setOnClickListener {
            viewModel.handleAction(ConnectEvent.Retry)
        }
        requireBinding().btnCancel.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    /**
     * Changes only clickability, not the enabled state, so both buttons keep their look while
     * ignoring taps.
     */
    fun setButtonsEnabled(isAllowed: Boolean) {
        requireBinding().btnConnect.isClickable = isAllowed
        requireBinding().btnCancel.isClickable = isAllowed
    }

    private val sendViewModel: PresenterBuilder by navGraphViewModels(R.id.nav_graph_longevity_feature)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to happen before super.onCreate so injected fields are ready
        sendViewModel.createPresenter(*findDependencies()).navigateToConnect(this)
        super.onCreate(savedInstanceState)
    }
}
