package app.settings

/**
 * Simple listener for common actions.
 */
interface ActionListener {
    /**
     * Dismiss action.
     */
    fun onDismiss()

    /**
     * Retry action.
     */
    fun onRetry()
}
