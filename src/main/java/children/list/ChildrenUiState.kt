/*
 * Sealed UiState for the children list, with EmptyState as its only case.
 */
package children.list

import app.ui.base.UiState

sealed class ChildrenUiState:UiState{
    object EmptyState:ChildrenUiState()
}
