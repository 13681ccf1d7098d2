/*
 * State reducer that clears the loading flag, copying all other fields unchanged.
 */
package app.signup.creatingrecord

object ClearLoadingAction : (CreatingRecordState) -> CreatingRecordState {
    override fun invoke(state: CreatingRecordState): CreatingRecordState =
        state.copy(loading = false)
}
