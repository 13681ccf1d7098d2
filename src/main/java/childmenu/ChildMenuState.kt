/*
 * Immutable UI state of the child menu: a loading flag and optional child data. Equality and
 * hashing cover both fields.
 */
package childmenu

import app.ui.base.UiState
import ru.valvaro.android.feature_children.domain.entity.ChildrenListData

class ChildMenuState(loading: Boolean = true, child: ChildrenListData? = null) :
    UiState {
    val loading: Boolean
    val child: ChildrenListData?

    init {
        this.loading = loading
        this.child = child
    }

    /**
     * Copies the state with a new loading flag and keeps the same child.
     */
    fun withLoading(loading: Boolean) = ChildMenuState(loading, child)

    override fun toString(): String {
        return "State(loading=$loading, child=$child)"
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier hash. For example, loading true with a null child gives 31
        // * 1 + 0 = 31.
        var result = if (loading) 1 else 0
        result = 31 * result + (child?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChildMenuState) return false
        if (loading != other.loading) return false
        if (child != other.child) return false
        return true
    }
}
