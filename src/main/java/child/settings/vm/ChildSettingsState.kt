package child.settings.vm

import base.ViewState

/**
 * Defaults: not loading, password hidden.
 */
data class State(
    val loading: Boolean = false,
    val passVisible: Boolean = false
) : ViewState
