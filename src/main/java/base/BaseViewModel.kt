/*
 * Each alias names the very same type as its target, so values pass between code in base and
 * app.ui.base with no casts or wrapping.
 */
package base

/**
 * The view-model layer under its short package name; the classes live in app.ui.base.
 */
typealias BaseViewModel<S, A, E> = app.ui.base.BaseViewModel<S, A, E>

/**
 * State, action and effect each get four names here, and the event gets two.
 */
typealias ViewState = app.ui.base.ViewState

typealias UiState = app.ui.base.ViewState

typealias BaseState = app.ui.base.ViewState

typealias State = app.ui.base.ViewState

typealias ViewAction = app.ui.base.ViewAction

typealias UiAction = app.ui.base.ViewAction

typealias BaseAction = app.ui.base.ViewAction

typealias Action = app.ui.base.ViewAction

typealias ViewEffect = app.ui.base.ViewEffect

typealias UiEffect = app.ui.base.ViewEffect

typealias BaseEffect = app.ui.base.ViewEffect

typealias Effect = app.ui.base.ViewEffect

typealias UiEvent = app.ui.base.UiEvent

typealias BaseEvent = app.ui.base.UiEvent
