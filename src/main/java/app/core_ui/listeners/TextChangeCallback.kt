package app.core_ui.listeners

import android.text.Editable
import ru.valvaro.android.core_ui.AppSpinner

/** An AppSpinner's text listener that hands each edit on to [callback] with the spinner. */
class TextChangeCallback(
    private val spinner: AppSpinner,
    private val callback: (AppSpinner, Editable?) -> Unit
) : (Editable?) -> Unit {
    override fun invoke(editable: Editable?) = callback(spinner, editable)
}
