/*
 * Declares callbacks for completion and for an optional text message.
 */
package app.core_ui.callbacks

interface Callback {
    fun onComplete()

    fun onMessage(message: String?)
}
