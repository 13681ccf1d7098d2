/*
 * State reducer returning a copy with the loading flag cleared.
 */
package app.recordhistory

object ClearLoadingReducer: Function1<State, State> {
    override fun invoke(state: State): State = state.copy(
        loading = false
    )
}
