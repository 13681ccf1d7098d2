/*
 * Collects screen states and feeds only the Notifications state's paging data into the fragment's
 * adapter. Idle and initial states do nothing, and nothing happens while the adapter is null.
 */
package app.notifications

import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.yanao.presentation.notifications.NotificationsFragment
import ru.valvaro.android.yanao.presentation.notifications.NotificationsState

class NotificationsSelectedObserver(
    private val fragment: NotificationsFragment,
) : FlowCollector<NotificationsState> {
    override suspend fun emit(state: NotificationsState) {
        when (state) {
            NotificationsState.IdleState,
            NotificationsState.InitialState,
            -> {
            }
            is NotificationsState.Notifications -> fragment.notificationsAdapter?.submitData(state.notifications)
        }
    }
}
