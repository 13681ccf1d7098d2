/*
 * Holds the delete status screen's only UI state flag, its loading indicator.
 */
package profiledelete2

import app.ui.base.UiState

data class DeleteStatusState(
    val loading: Boolean = false
) : UiState {
    override fun toString(): String = "State(loading=$loading)"
}
