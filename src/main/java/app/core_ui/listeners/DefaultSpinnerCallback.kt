package app.core_ui.listeners

import android.text.Editable
import ru.valvaro.android.core_ui.AppSpinner

/** The default spinner text callback: an edit clears the error, as AppTextField.setOnTextEdited does. */
object DefaultSpinnerCallback : (AppSpinner, Editable?) -> Unit {
    override fun invoke(spinner: AppSpinner, editable: Editable?) = spinner.setError(null)
}
