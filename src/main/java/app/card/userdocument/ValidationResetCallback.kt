package app.card.userdocument

/**
 * The document fields' edit callback: AppTextField.setOnTextEdited clears the field's error before
 * calling it, which is all an edit resets.
 */
internal object ValidationResetCallback : () -> Unit {
    override fun invoke() = Unit
}
