/*
 * Lists the screen's non-content states: an error with an optional message, loading, empty and
 * idle.
 */
package ru.valvaro.android.feature_children.presentation.children_list

import base.UiState

sealed class ChildrenListState : UiState {
    data class Error(val message: String?) : ChildrenListState()

    object Loading : ChildrenListState()

    object Empty : ChildrenListState()

    /** The session expired. */
    object Idle : ChildrenListState()
}
