/*
 * Flips password visibility, reading the current value from the view model instead of from the
 * state passed in.
 */
package child.settings.vm

import ru.valvaro.android.feature_children.presentation.settings.ChildSettingsViewModel

class ToggleStatusReducer(private val viewModel: ChildSettingsViewModel) : (ChildSettingsState) -> ChildSettingsState {
    override fun invoke(currentState: ChildSettingsState): ChildSettingsState {
        return currentState.copy(passVisible = !viewModel.currentState.passVisible)
    }
}
