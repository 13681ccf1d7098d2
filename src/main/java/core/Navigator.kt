package core

import core.base.BaseState

/**
 * What a feature's holder view model keeps when the feature's component is a navigator: one
 * method per screen, each injecting that screen.
 */
interface Navigator : BaseState
