package app.signup.eventsfilter

import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.Recipients

/**
 * Transformation lambda that transforms a list of [Recipients] into [FilterState].
 *
 * This maps each Recipients to a FilterData (converting persId to string and using fio with null → empty fallback)
 * and returns the new FilterState with isLoading = false.
 */
internal class RecipientsMapper(private val recipients: List<Recipients>) : (FilterState) -> FilterState {
    override operator fun invoke(it: FilterState): FilterState {
        // The incoming state is ignored. For example, persId 42 with a null fio gives
        // FilterData("42", "").
        return FilterState.create(recipients.map { recipient ->
            FilterData(
                "${recipient.persId}",
                recipient.fio ?: ""
            )
        }, false)
    }
}
