/*
 * Holds the children screen's view state; a new State starts out loading with an empty list.
 */
package children.list

import app.ui.base.ViewState
import ru.valvaro.android.feature_children.domain.entity.ChildrenListData

data class State(
    val loading: Boolean = true,
    val childrenList: List<ChildrenListData> = emptyList()
) : ViewState {
    companion object {
        /** The same list with loading over. */
        fun withChildrenList(prevState: State) = prevState.copy(loading = false)
    }
}
