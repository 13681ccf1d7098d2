package app.main.navigation

/**
 * Function that always returns `false`.
 */
internal object FalseSupplier : () -> Boolean {
    /**
     * FalseValueKey compares other wrappers against this exact object.
     */
    override fun invoke(): Boolean = false
}
