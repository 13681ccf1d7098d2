package app.signup.navigation

import core.base.Navigator
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.CreatingRecordFragment
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.list_filter.RecordFilterListFragment
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.detail.AvailableEventDetailFragment
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.list_filter.AvailableEventsFilterListFragment
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.main.AvailableEventsListFragment
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.detail.RecordHistoryDetailFragment
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.RecordFiltersFragment
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.main.EditRecordFragment
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter.RecordHistoryFilterListFragment
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.main.RecordHistoryListFragment

/**
 * Sign up event navigator.
 */
interface SignUpEventNavigator : Navigator {

    /**
     * Open the "Available events" screen.
     */
    fun openAvailableEvents(fragment: AvailableEventsListFragment)

    /**
     * Open the "Available events filter" screen.
     */
    fun openAvailableEventsFilter(fragment: AvailableEventsFilterListFragment)

    /**
     * Open the "Creating record" screen.
     */
    fun openCreatingRecord(fragment: CreatingRecordFragment)

    /**
     * Open the "Record filter list" screen.
     */
    fun openRecordFilterList(fragment: RecordFilterListFragment)

    /**
     * Open the "Record history" screen.
     */
    fun openRecordHistory(fragment: RecordHistoryListFragment)

    /**
     * Open the "Edit record" screen.
     */
    fun openEditRecord(fragment: EditRecordFragment)

    /**
     * Open the "Record filters" screen.
     */
    fun openRecordFilters(fragment: RecordFiltersFragment)

    /**
     * Open the "Record history filter" screen.
     */
    fun openRecordHistoryFilterList(fragment: RecordHistoryFilterListFragment)

    /**
     * Open the "Available event detail" screen.
     */
    fun openAvailableEventDetail(fragment: AvailableEventDetailFragment)

    /**
     * Open the "Record history detail" screen.
     */
    fun openRecordHistoryDetail(fragment: RecordHistoryDetailFragment)
}
