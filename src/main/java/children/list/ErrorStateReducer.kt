package children.list

internal object ErrorStateReducer : (State) -> State {

    override fun invoke(prevState: State): State {
        // Delegates to State.withChildrenList, the same as the idle, loading and empty
        // reducers.
        return State.withChildrenList(prevState)
    }
}
