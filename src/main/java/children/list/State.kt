package children.list

import app.ui.base.UiModel
import ru.valvaro.android.feature_children.domain.entity.ChildrenListData

/**
 * Starts as loading with no children, so the first render shows the loader and the empty
 * placeholder.
 */
data class State(
    val loading: Boolean = true,
    val childrenList: List<ChildrenListData> = emptyList()
) : UiModel
