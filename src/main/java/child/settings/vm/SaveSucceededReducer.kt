/*
 * Applied after a successful save; copies the state with loading set to false.
 */
package child.settings.vm

object SaveSucceededReducer : (ChildSettingsState) -> ChildSettingsState {
    override fun invoke(currentState: ChildSettingsState): ChildSettingsState {
        return currentState.copy(loading = false)
    }
}
