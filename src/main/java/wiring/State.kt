/*
 * Immutable list screen state: a loading flag and paged sub-services, defaulting to idle and
 * empty.
 */
package wiring

import androidx.paging.PagingData
import app.ui.base.ViewState
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.SubService

data class State(
    val loading: Boolean = false,
    val list: PagingData<SubService> = PagingData.empty()
): ViewState
