package app.ui.base

/**
 * Marker of a screen state that BaseViewModel holds.
 */
interface ViewState

typealias UiState = ViewState

typealias BaseState = ViewState

typealias State = ViewState
