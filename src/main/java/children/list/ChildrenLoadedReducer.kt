package children.list

import ru.valvaro.android.feature_children.domain.entity.ChildrenListData

internal class ChildrenLoadedReducer(
    private val childrenList: List<ChildrenListData>,
) : (LoadedState) -> LoadedState {

    /**
     * Ignores prevState: the new list replaces the old one and loading ends.
     */
    override fun invoke(prevState: LoadedState): LoadedState {
        return LoadedState(
            childrenList = childrenList,
            isLoading = false
        )
    }
}
