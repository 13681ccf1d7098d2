/*
 * Copies the state with loading set to false; no other field is reset.
 */
package child.settings.vm

object ResetStateReducer : (ChildSettingsState) -> ChildSettingsState {
    override fun invoke(currentState: ChildSettingsState): ChildSettingsState {
        return currentState.copy(loading = false)
    }
}
