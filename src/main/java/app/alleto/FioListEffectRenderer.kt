package app.alleto

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.core_ui.listeners.DialogUtils
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_card_management.presentation.fio_list.CardsFioListFragment
import ru.valvaro.android.feature_card_management.presentation.fio_list.FioListEffect
import ru.valvaro.android.yanao.R

/**
 * The owners list's effects: on to the claim's first step once the owner's data is loaded (with
 * the card's data for OpenCard), back, or a retry dialog that repeats Continue.
 */
class FioListEffectRenderer(private val fragment: CardsFioListFragment) : FlowCollector<FioListEffect> {
    override suspend fun emit(value: FioListEffect) {
        when (value) {
            is FioListEffect.ContinueEffect -> fragment.findNavController()
                .navigate(R.id.action_cardOwners_to_cardNewCardParamsFragment)
            is FioListEffect.OpenCard -> fragment.findNavController().navigate(
                R.id.action_cardOwners_to_cardNewCardParamsFragment,
                value.cardId?.let { bundleOf("CARD_ARGS" to it) }
            )
            is FioListEffect.BackEffect -> fragment.findNavController().navigateUp()
            is FioListEffect.RetryEffect -> DialogUtils.showRetryError(fragment.requireContext()) {
                fragment.binding.btnContinue.performClick()
            }
        }
    }
}
