/*
 * Reducer that returns a copy of the state with loading off.
 */
package wiring

object LoadingStoppedReducer : (State) -> State {
    override fun invoke(it: State): State {
        return it.copy(loading = false)
    }
}
