/*
 * Child-settings view state with a loading flag and a password-visibility flag, both false by
 * default.
 */
package child.settings.vm

import base.ViewState

data class ChildSettingsState(
    val loading: Boolean = false,
    val passVisible: Boolean = false
) : ViewState
