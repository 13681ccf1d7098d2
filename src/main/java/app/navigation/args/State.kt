/*
 * Holds the record filters screen state: loading drives the loader, and a null services list means
 * no filter list has arrived yet.
 */
package app.navigation.args

import base.UiState
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData

data class RecordFiltersState(
    val loading: Boolean = false,
    val services: List<FilterData>? = null,
) : UiState
