package children.list

internal object IdleStateReducer : (LoadedState) -> LoadedState {

    override fun invoke(prevState: LoadedState): LoadedState {
        // Same body as ErrorStateReducer; only the object used to reduce differs.
        return LoadedState.withChildrenList(prevState)
    }
}
