package ui

/**
 * The phone fields' edit callback on the contacts form: AppTextField.setOnTextEdited already clears
 * the field's error before calling it, and a phone edit needs nothing more.
 */
object PhoneEditedCallback : () -> Unit {
    override fun invoke() = Unit
}
