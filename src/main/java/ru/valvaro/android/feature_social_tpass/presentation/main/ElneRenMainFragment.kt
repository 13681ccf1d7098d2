/*
 * Hosts the main screen. It gets its view model from an injected factory, ties state and effect
 * collectors to it while started, and asks it to load once the view exists. A DateFilterBuilder
 * scoped to the feature's nav graph is built in onCreate before super.onCreate runs. RefreshLambda
 * and RetryLambda reach the view model through the public viewModel property.
 */
package ru.valvaro.android.feature_social_tpass.presentation.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import app.di.component.featureDependencies
import app.ui.base.BaseFragment
import app.profile.filter.DateFilterBuilder
import app.fragmentutil.collectWhenStarted
import app.fragmentutil.collectWhenStartedWithState
import javax.inject.Inject
import ru.valvaro.android.feature_social_tpass.databinding.FragmentSocialTpassMainBinding
import elneren.ElneRenEffectCollector
import elneren.ElneRenStateCollector
import ru.valvaro.android.yanao.R

class ElneRenMainFragment :
    BaseFragment<FragmentSocialTpassMainBinding>(FragmentSocialTpassMainBinding::inflate) {
    companion object

    /**
     * lateinit, so it must be set before mainViewModel is first read, or that read throws.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private val mainViewModel: ElneRenMainViewModel by viewModels {
        viewModelFactory
    }

    val viewModel: ElneRenMainViewModel
        get() = mainViewModel

    /**
     * Shared by the fragments in nav_graph_social_tpass_feature, so it lives while that graph
     * stays on the back stack.
     */
    val historyViewModel by navGraphViewModels<DateFilterBuilder>(R.id.nav_graph_social_tpass_feature)


    override fun onCreate(savedInstanceState: Bundle?) {
        historyViewModel.build(featureDependencies()).showMain(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        binding.textStatusHistory.isEnabled = true
        collectWhenStartedWithState(viewModel.stateFlow, ElneRenStateCollector<ElneRenMainEffect>(this))
        collectWhenStarted(viewModel.effects, ElneRenEffectCollector<ElneRenMainState>(this))

        // Sent on every view creation, so coming back to the screen loads again.
        viewModel.sendAction(ElneRenMainAction.LoadAction)
    }
}
