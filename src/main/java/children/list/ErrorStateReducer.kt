package children.list

internal object ErrorStateReducer : (LoadedState) -> LoadedState {

    override fun invoke(prevState: LoadedState): LoadedState {
        // Delegates to LoadedState.withChildrenList, the same as the idle, loading and empty
        // reducers.
        return LoadedState.withChildrenList(prevState)
    }
}
