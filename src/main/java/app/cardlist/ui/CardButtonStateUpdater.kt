/*
 * Callback with no arguments that hides the card error text and enables the accept button only
 * while the card number field holds text.
 */
package app.cardlist.ui

import app.fragmentutil.hide
import ru.valvaro.android.core_ui.AppTextField
import ru.valvaro.android.feature_card_management.databinding.LayoutCardNumberResendBinding

internal class CardButtonStateUpdater(
    private val binding: LayoutCardNumberResendBinding
) : () -> Unit {
    override fun invoke() {
        binding.textCardError.hide()
        binding.btnAccept.isEnabled = !(binding.etCardNumber as AppTextField).isTextEmpty()
    }
}
