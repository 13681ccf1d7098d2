package app.ui.base

/**
 * Marker of a one-shot effect that BaseViewModel sends to its screen.
 */
interface ViewEffect

typealias UiEffect = ViewEffect

typealias BaseEffect = ViewEffect

typealias Effect = ViewEffect

/**
 * An event is sent either way: as a screen's action or as the view model's effect.
 */
interface UiEvent : ViewAction, ViewEffect

typealias BaseEvent = UiEvent
