/*
 * State reducer that turns loading off and leaves the rest of the state as it is.
 */
package app.signup.creatingrecord

object ClearFormAction : (CreatingRecordState) -> CreatingRecordState {
    override fun invoke(state: CreatingRecordState): CreatingRecordState =
        state.copy(loading = false)
}
