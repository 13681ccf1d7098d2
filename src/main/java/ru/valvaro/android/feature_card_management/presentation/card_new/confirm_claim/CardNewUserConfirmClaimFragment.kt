package ru.valvaro.android.feature_card_management.presentation.card_new.confirm_claim

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import app.jaltevik.ConfirmClaimEventCollector
import app.jaltevik.ConfirmClaimStateCollector
import app.database.DatabaseProvider
import app.di.requireAppDependencies
import app.fragmentutil.requireFeatureDependencies
import app.ui.base.BaseFragment
import app.ui.observe.observeEvents
import app.ui.observe.observeState
import ru.valvaro.android.feature_card_management.databinding.FragmentCardNewUserConfirmClaimBinding
import ru.valvaro.android.yanao.R
import javax.inject.Inject

internal class CardNewUserConfirmClaimFragment :
    BaseFragment<FragmentCardNewUserConfirmClaimBinding>(FragmentCardNewUserConfirmClaimBinding::inflate) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the feature nav graph, so every fragment in that graph shares one
     * DatabaseProvider.
     */
    val viewModel by navGraphViewModels<DatabaseProvider>(navGraphId = R.id.nav_graph_card_management_feature)

    /**
     * Built by the injected factory, so it must not be touched before onCreate has injected
     * viewModelFactory.
     */
    private val claimViewModel by viewModels<ConfirmClaimViewModel> { viewModelFactory }

    companion object {
        // Tints the agreement checkbox with the standard checkbox colors
        fun CardNewUserConfirmClaimFragment.tintCheckbox() {
            binding.cbAgreementPolicy.buttonDrawable?.setTintList(
                requireContext().resources.getColorStateList(R.color.checkbox_standard_colors, requireContext().theme)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to run before super.onCreate and before claimViewModel is first read,
        // since viewModelFactory is lateinit.
        viewModel
            .getDatabase(requireAppDependencies(this), requireFeatureDependencies(this))
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        claimViewModel.run {
            observeState(
                this@CardNewUserConfirmClaimFragment,
                states,
                ConfirmClaimStateCollector(this@CardNewUserConfirmClaimFragment)
            )
            observeEvents(
                this@CardNewUserConfirmClaimFragment,
                events,
                ConfirmClaimEventCollector(this@CardNewUserConfirmClaimFragment)
            )
            // Observers are registered first so the resulting states are seen, and Confirm is
            // resent on every view recreation.
            submitAction(action = ConfirmClaimAction.Confirm)
        }
    }
}
