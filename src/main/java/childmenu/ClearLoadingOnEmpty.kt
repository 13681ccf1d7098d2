/*
 * Reducer that keeps the child and sets loading to false.
 */
package childmenu

object ClearLoadingOnEmpty : (ChildMenuState) -> ChildMenuState {
    override fun invoke(state: ChildMenuState) = state.withLoading(false)
}
