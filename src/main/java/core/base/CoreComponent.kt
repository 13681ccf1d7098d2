package core.base

/**
 * What the features' holder view models are handed: the app's components (App.firstComponent,
 * App.secondComponent), under the name the holders take them by.
 */
typealias CoreComponent = Component

/**
 * What a holder view model keeps once built: the feature's component, injector, router or
 * callback.
 */
interface BaseState

interface BaseCallback : BaseState

interface BaseComponent : BaseState

interface FragmentInjector : BaseState

interface BaseRouter : BaseState

interface BaseInjector : BaseState

interface InvalidateStateReducer : BaseState
interface Navigator : BaseState
