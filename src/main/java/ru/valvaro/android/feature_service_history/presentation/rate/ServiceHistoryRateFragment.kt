/*
 * Hosts the service rating screen. In onCreate it gets a presenter from the component ViewModel
 * shared across the feature's navigation graph and calls showRateScreen with itself before
 * super.onCreate runs. viewModelFactory has to be set before viewModel is first read, or the
 * lateinit access throws. onViewCreated sends the rate ViewModel's state to a loading collector
 * and its effects to an effect collector while the view is started. It also attaches separate
 * cancel and save click listeners.
 */
package ru.valvaro.android.feature_service_history.presentation.rate

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.di.findDependencies
import app.fragmentutil.collectWhenStarted
import app.fragmentutil.collectWhenStartedWithState
import app.history.ServiceHistoryRateBackClickListener
import app.history.ServiceHistoryRateEffectCollector
import app.history.ServiceHistoryRateFragmentArgs
import app.history.ServiceHistoryRateLoadingCollector
import app.history.ServiceHistoryRateSubmitClickListener
import app.ui.base.BaseFragment
import feature.servicehistory.ServiceHistoryViewModel as ServiceHistoryComponentViewModel
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_service_history.databinding.FragmentServiceHistoryRateBinding
import ru.valvaro.android.yanao.R

class ServiceHistoryRateFragment :
    BaseFragment<FragmentServiceHistoryRateBinding>(FragmentServiceHistoryRateBinding::inflate) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to this fragment and created lazily, so viewModelFactory only has to be ready at
     * first access.
     */
    internal val viewModel: ServiceHistoryRateViewModel by viewModels {
        viewModelFactory
    }

    /**
     * Shared by every destination in nav_graph_service_history_feature, so it outlives this
     * fragment while that graph is on the back stack.
     */
    private val componentViewModel: ServiceHistoryComponentViewModel by navGraphViewModels(
        R.id.nav_graph_service_history_feature
    )

    val args: ServiceHistoryRateFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The values from findDependencies are spread as varargs into createPresenter.
        componentViewModel.createPresenter(*findDependencies()).showRateScreen(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // State is collected only while the view is at least started, so updates stop when the
        // screen goes to the background.
        collectWhenStartedWithState(
            viewModel.stateFlow,
            ServiceHistoryRateLoadingCollector(this)
        )
        collectWhenStarted(
            viewModel.effects,
            ServiceHistoryRateEffectCollector(this)
        )
        with(binding) {
            btnCancel.run {
                // Each listener gets its own fresh Ref.LongRef, so the cancel and save buttons
                // never share that value.
                setOnClickListener(
                    ServiceHistoryRateBackClickListener(
                        Ref.LongRef(),
                        this@ServiceHistoryRateFragment
                    )
                )
            }
            btnSave.run {
                setOnClickListener(
                    ServiceHistoryRateSubmitClickListener(
                        Ref.LongRef(),
                        this@ServiceHistoryRateFragment
                    )
                )
            }
        }
    }

    private companion object {
        const val NO_FLAGS = 0
    }
}
