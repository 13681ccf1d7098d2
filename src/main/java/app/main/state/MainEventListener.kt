package app.main.state

/**
 * just an interface to declare handling the single events
 */
internal interface MainEventListener {

    /**
     * Receives every MainSharedEvent; implementers branch on its subtype.
     */
    fun onEvent(event: MainSharedEvent)

}
