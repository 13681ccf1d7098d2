/*
 * Reducer that builds filter entries from Psu items, with psuId as the id and psuName as the
 * label. Null values become empty text, and loading is switched off.
 */
package app.args.filter

import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.Psu

internal class PsuFilterMapper(
    private val psus: List<Psu>
) : (FilterListState) -> FilterListState {

    override fun invoke(state: FilterListState): FilterListState {
        val list = psus.map { FilterData(it.psuId.orEmpty(), it.psuName.orEmpty()) }
        return state.copy(filters = list, isLoading = false)
    }
}
