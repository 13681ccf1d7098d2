/*
 * UI state of the rating screen, which holds only the loading flag.
 */
package app.history

import app.ui.base.UiState

data class ServiceHistoryRateState(
    val loading: Boolean = false,
) : UiState {
    /**
     * Shortens the printed name to "State(loading=true)" instead of the full class name.
     */
    override fun toString(): String = "State(loading=$loading)"
}
