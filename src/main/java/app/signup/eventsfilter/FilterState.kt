/*
 * Holds the filter list's UI state: the shown items and whether loading is on.
 */
package app.signup.eventsfilter

import app.ui.base.UiState
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData

data class FilterState(
    val items : List<FilterData> = emptyList(),
    val loading : Boolean = false
) : UiState {

    companion object{
        fun create(items : List<FilterData>,loading:Boolean ):FilterState{
            return FilterState(items,loading)
        }
    }

    /**
     * Adds 31 only when loading, so items hashing to 5 give 36 or 5.
     */
    override fun hashCode(): Int {
        return items.hashCode() + (if (loading) 1 else 0) * 31
    }

    override fun toString(): String {
        return "State(loading=$loading, items=$items)"
    }
}
