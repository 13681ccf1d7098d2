package app.args.filter

import app.ui.base.UiState
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData

data class FilterListState(
    val filters: List<FilterData> = emptyList(),
    val isLoading: Boolean = false
) : UiState {

    /**
     * Hash combines isLoading and filters, the same fields the data class compares for equality.
     */
    override fun hashCode(): Int = (if (isLoading) 1 else 0) * 31 + filters.hashCode()

    override fun toString(): String = "State(loading=$isLoading, services=$filters)"

    companion object {
        /**
         * Same as calling the constructor.
         */
        fun of(
            filters: List<FilterData>,
            isLoading: Boolean
        ): FilterListState = FilterListState(filters, isLoading)
    }
}
