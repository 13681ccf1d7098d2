/*
 * Reacts to load-state changes of the paged notifications list and logs both states on every call.
 * An append failure hides the loader and passes the error to ErrorHandler, along with an action
 * built by the fragment's mapErrorToAction. A finished or failed refresh calls updateUi, and a
 * failed refresh also goes to ErrorHandler. Refresh loading is ignored.
 */
package app.notifications

import app.core_ui.listeners.ErrorHandler
import logging.AppLogger
import ru.valvaro.android.yanao.presentation.notifications.NotificationsFragment.Companion.updateUi
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadType
import ru.valvaro.android.yanao.presentation.notifications.NotificationsFragment

class NotificationsPagingObserver(
    private val fragment: NotificationsFragment,
) : (CombinedLoadStates) -> Unit {
    override fun invoke(state: CombinedLoadStates) {
        val append = state.append
        val refresh = state.refresh
        AppLogger.tag("notif")
        AppLogger.log("APPEND -> $append REFRESH -> $refresh")

        if (append is LoadState.Error) {
            // The double bang throws if the view binding is already gone, so this must only run
            // while the view exists.
            fragment._binding!!.loader.hide()
            ErrorHandler.handleError(append.error, fragment.requireContext(), LoadType.APPEND) {
                // mapErrorToAction returns a function, which this lambda then calls.
                fragment.mapErrorToAction(append.error)()
            }
        }
        when (refresh) {
            is LoadState.Loading -> Unit
            is LoadState.NotLoading -> {
                fragment.updateUi()
            }
            is LoadState.Error -> {
                fragment.updateUi()
                ErrorHandler.handleError(refresh.error, fragment.requireContext(), LoadType.REFRESH) {
                    fragment.mapErrorToAction(refresh.error)()
                }
            }
        }
    }
}
