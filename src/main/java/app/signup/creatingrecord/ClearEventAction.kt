/*
 * State reducer that turns the loading flag off and keeps every other field.
 */
package app.signup.creatingrecord

object ClearEventAction : (CreatingRecordState) -> CreatingRecordState {
    override fun invoke(state: CreatingRecordState): CreatingRecordState =
        state.copy(loading = false)
}
