package app.ui.base

/**
 * Marker of an action that a screen sends to its BaseViewModel.
 */
interface ViewAction

typealias UiAction = ViewAction

typealias BaseAction = ViewAction

typealias Action = ViewAction
