package app.signup.eventsfilter

/**
 * Keeps the current items and clears the loading flag.
 */
internal object DeselectAllLambda : (FilterState) -> FilterState {
    /**
     * The incoming items are reused as they are; only isLoading changes.
     */
    override fun invoke(it: FilterState): FilterState {
        return FilterState.create(it.items, false)
    }
}
