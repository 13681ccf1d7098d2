package child.settings.vm

import ru.valvaro.android.feature_children.presentation.settings.ChildSettingsVM

/**
 * Flips passVisible, reading the current value from the view model's state.
 */
class ToggleStatusReducer(private val viewModel: ChildSettingsVM) : (ChildSettingsState) -> ChildSettingsState {
    override fun invoke(currentState: ChildSettingsState): ChildSettingsState {
        return currentState.copy(passVisible = !viewModel.currentState.passVisible)
    }
}
