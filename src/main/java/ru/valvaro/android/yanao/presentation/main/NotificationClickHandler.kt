/*
 * Callback that opens the details screen for a tapped notification. It wraps the
 * NotificationsListData in a bundle under ARGS_NOTIFICATION and navigates along
 * action_main_to_notificationDetails.
 */
package ru.valvaro.android.yanao.presentation.main

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import ru.valvaro.android.yanao.R
import ru.valvaro.android.yanao.domain.entity.NotificationsListData

class NotificationClickHandler(private val fragment: MainFragment) : (NotificationsListData) -> Unit {

    override fun invoke(notificationsListData: NotificationsListData) {
        fragment.goToNotificationDetails(notificationsListData)
    }

    /**
     * ## Перейти к уведомлению
     * @param innerNotif Уведомление
     */
    private fun MainFragment.goToNotificationDetails(
        innerNotif: NotificationsListData,
    ) {
        val args = bundleOf("ARGS_NOTIFICATION" to innerNotif)
        // findNavController looks up the controller through the fragment, so it throws if the
        // fragment is not inside a navigation host.
        findNavController()
            .navigate(R.id.action_main_to_notificationDetails, args, null)
    }
}
