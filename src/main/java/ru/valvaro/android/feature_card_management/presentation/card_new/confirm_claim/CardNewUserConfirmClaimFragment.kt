/*
 * Confirmation screen of the new-card flow, showing the holder's name and card number produced by
 * ConfirmClaimViewModel. In onCreate the graph-scoped DatabaseProvider is asked to set up this
 * screen before the base class runs. onViewCreated then collects state and one-off effects through
 * the two collectors and sends Confirm, so the data is rebuilt each time the view is created.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new.confirm_claim

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import app.jaltevik.ConfirmClaimEventCollector
import app.jaltevik.ConfirmClaimStateCollector
import app.database.DatabaseProvider
import app.di.component.appComponent
import app.di.component.featureDependencies
import app.ui.base.BaseFragment
import app.fragmentutil.collectWhenStarted
import ru.valvaro.android.feature_card_management.databinding.FragmentCardNewUserConfirmClaimBinding
import ru.valvaro.android.yanao.R
import javax.inject.Inject

class CardNewUserConfirmClaimFragment :
    BaseFragment<FragmentCardNewUserConfirmClaimBinding>(FragmentCardNewUserConfirmClaimBinding::inflate) {

    /**
     * Must be set before claimViewModel is first read in onViewCreated; reading an unset lateinit
     * throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the card-management navigation graph, so every screen in that graph shares one
     * instance.
     */
    val viewModel by navGraphViewModels<DatabaseProvider>(navGraphId = R.id.nav_graph_card_management_feature)

    /**
     * Scoped to this fragment and built through viewModelFactory.
     */
    val claimViewModel by viewModels<ConfirmClaimViewModel> { viewModelFactory }

    companion object {
        // Tints the agreement checkbox with the standard checkbox colors
        fun CardNewUserConfirmClaimFragment.tintCheckbox() {
            binding.cbAgreementPolicy.buttonDrawable?.setTintList(
                requireContext().resources.getColorStateList(R.color.checkbox_standard_colors, requireContext().theme)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel
            .getDatabase(appComponent(), featureDependencies())
            .showConfirmClaim(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        claimViewModel.run {
            collectWhenStarted(
                stateFlow,
                ConfirmClaimStateCollector(this@CardNewUserConfirmClaimFragment)
            )
            collectWhenStarted(
                effects,
                ConfirmClaimEventCollector(this@CardNewUserConfirmClaimFragment)
            )
            sendAction(action = ConfirmClaimAction.Confirm)
        }
    }
}
