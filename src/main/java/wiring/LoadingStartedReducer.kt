/*
 * Reducer that returns a copy of the state with loading on.
 */
package wiring

object LoadingStartedReducer : (State) -> State {
    override fun invoke(it: State): State {
        return it.copy(loading = true)
    }
}
