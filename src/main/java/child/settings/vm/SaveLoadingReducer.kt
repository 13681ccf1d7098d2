/*
 * Sets loading to true once the save input has passed validation; other fields are kept.
 */
package child.settings.vm

object SaveLoadingReducer : (ChildSettingsState) -> ChildSettingsState {
    override fun invoke(currentState: ChildSettingsState): ChildSettingsState {
        return currentState.copy(loading = true)
    }
}
