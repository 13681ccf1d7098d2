package app.args.filter

import app.ui.base.UiState
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData

data class FilterListState(
    val services: List<FilterData> = emptyList(),
    val loading: Boolean = false
) : UiState {

    /**
     * Hash combines loading and services, the same fields the data class compares for equality.
     */
    override fun hashCode(): Int = (if (loading) 1 else 0) * 31 + services.hashCode()

    override fun toString(): String = "State(loading=$loading, services=$services)"

    companion object {
        /**
         * Same as calling the constructor.
         */
        fun of(
            services: List<FilterData>,
            loading: Boolean
        ): FilterListState = FilterListState(services, loading)
    }
}
