/*
 * Reducer that turns recipients into filter entries, with persId as text for the id and fio as the
 * label. A null fio gives an empty label, and loading is cleared in the same copy.
 */
package app.args.filter

import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.Recipients

internal class RecipientsFilterMapper(
    private val recipients: List<Recipients>
) : (FilterListState) -> FilterListState {

    override fun invoke(state: FilterListState): FilterListState {
        val list = recipients.map { FilterData(it.persId.toString(), it.fio.orEmpty()) }
        return state.copy(filters = list, isLoading = false)
    }
}
