/*
 * Immutable list of representative names for the screen.
 */
package representatives

import app.ui.base.UiState

data class RepresentativesState(val representatives: List<String> = emptyList() ) : UiState {
    override fun toString(): String = "State(representatives=$representatives)"
}
