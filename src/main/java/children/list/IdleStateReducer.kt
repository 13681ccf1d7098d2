/*
 * Reducer that builds the next state from the previous one through State.withChildrenList.
 */
package children.list

internal object IdleStateReducer : (State) -> State {

    override fun invoke(prevState: State): State {
        return State.withChildrenList(prevState)
    }
}
