/*
 * Flow collector that turns claim confirmation events into navigation. AddCardRequested opens the
 * add-card web screen with ADD_CARD_MIR set to true in the arguments.
 */
package app.jaltevik

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_card_management.presentation.card_new.confirm_claim.CardNewUserConfirmClaimFragment
import ru.valvaro.android.yanao.R

class ConfirmClaimEventCollector<T>(
    private val fragment: CardNewUserConfirmClaimFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Every value must be a ConfirmClaimEvent, because any other type throws
        // ClassCastException at this cast.
        when (value as ConfirmClaimEvent) {
            ConfirmClaimEvent.AddCardRequested -> {
                val bundle = bundleOf(
                    "ADD_CARD_MIR" to true
                )
                fragment.findNavController().navigate(
                    R.id.action_cardNewUserConfirmClaimFragment_to_addNewCardWebFragment,
                    bundle
                )
            }
        }
    }
}
