/*
 * Draws each MainState it receives onto MainFragment. Loading and Error set the loader, and Empty
 * sends OnOpenNotifications to the view model. MainData sets the app badge, fills the news list
 * and, only when HolderType.isNotEsia holds for the session state and the user is logged in, the
 * notifications card. Inside the card, either the list or the no-notifications text is visible.
 * Only the MainData branch switches the loader to 3. The Empty branch leaves the loader untouched.
 */
package app.di2

import androidx.core.view.isVisible
import badge.BadgeHelper
import card.holder.HolderType
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.core_ui.AppLoader
import ru.valvaro.android.yanao.R
import ru.valvaro.android.yanao.presentation.main.MainAction
import ru.valvaro.android.yanao.presentation.main.MainFragment
import ru.valvaro.android.yanao.presentation.main.MainState
import timber.log.Timber

/** Реагирует на изменения [MainState] и обновляет UI (списки, бейджи, загрузчик). */
class MainStateRenderer2<T>(
    private val fragment: MainFragment
) : FlowCollector<T> {
    /**
     * The unchecked cast throws for any value that is not a MainState, and binding throws once
     * the binding is null.
     */
    override suspend fun emit(value: T) {
        val state = value as MainState
        // Timber tags apply to the next log call only, so these two calls must stay adjacent.
        Timber.tag("mainVM")
        Timber.i("render: state is ${state.javaClass}")
        if (state == MainState.Loading) {
            AppLoader.showState(fragment.binding.loader, 2)
        } else if (state == MainState.Error) {
            AppLoader.errorState(fragment.binding.loader, 2)
        } else if (state == MainState.Empty) {
            fragment.mainViewModel.sendAction(MainAction.OnOpenNotifications)
        } else if (state is MainState.MainData) {
            val notifCount = state.notifCount
            BadgeHelper.applyCount(fragment.requireContext(), notifCount)
            val news = state.news
            val isEmpty = news.isEmpty()
            fragment.newsAdapter.submitList(news)
            // Passes true when the list has items. NotificationsBadgeCollector2 uses the same
            // convention, passing itemCount > 0.
            fragment.setNoNewsVisible(!isEmpty)
            val showCard =
                HolderType.isNotEsia(fragment.sessionHolder.getState()) && fragment.authViewModel.isLoggedIn
            val root = fragment.binding.layNotifications
            root.root.isVisible = showCard
            if (showCard) {
                val notifications = state.notifications
                // A null list counts as empty: the no-notifications text shows, and the list and
                // the all-notifications button are hidden. The null list is still submitted to the
                // adapter.
                val noNotifications = notifications == null || notifications.isEmpty()
                root.textNoNotifications.isVisible = noNotifications
                root.listNotifications.isVisible = !noNotifications
                root.btnAllNotifications.isVisible = !noNotifications
                fragment.notificationsAdapter.submitList(notifications)
                val label = root.textCount
                // The label needs both items and a positive count, so notifCount 0 with items
                // present hides it.
                label.isVisible = !noNotifications && notifCount > 0
                // A count of 100 or more shows the limit string, while 99 shows "99".
                label.text = if (notifCount > 99)
                    fragment.getString(R.string.notifications_count_limit)
                else notifCount.toString()
            }
            AppLoader.showState(fragment.binding.loader, 3)
        }
    }
}
