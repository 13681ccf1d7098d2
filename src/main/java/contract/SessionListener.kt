package contract

/**
 * Listener for clearing the user's session (the activity drops the session data).
 */
interface SessionListener {
    /**
     * Clear the session.
     */
    fun onClear()
}
