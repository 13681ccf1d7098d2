package app.cardlist.ui

import app.fragmentutil.hide
import ru.valvaro.android.core_ui.AppTextField
import ui.binding2.ToggleBinding

internal class CardButtonStateUpdater(
    private val binding: ToggleBinding
) : () -> Unit {
    override fun invoke() {
        binding.secondText.hide()
        // Enabled only while the field is non-empty; firstView must be an AppTextField.
        binding.button.isEnabled = !(binding.firstView as AppTextField).isEmpty()
    }
}
