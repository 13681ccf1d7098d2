/*
 * Reducer that replaces the whole state with the given children and loading set to false, ignoring
 * the previous state.
 */
package children.list

import ru.valvaro.android.feature_children.domain.entity.ChildrenListData

internal class ChildrenLoadedReducer(
    private val childrenList: List<ChildrenListData>,
) : (State) -> State {

    override fun invoke(prevState: State): State {
        return State(
            childrenList = childrenList,
            loading = false
        )
    }
}
