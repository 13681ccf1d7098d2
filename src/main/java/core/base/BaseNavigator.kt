package core.base

/**
 * What a feature's holder view model keeps when the feature's screens are wired through a
 * navigator (cardmanagement2.CardNavigator).
 */
interface BaseNavigator : BaseState
