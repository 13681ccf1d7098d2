package notificationdetails

import androidx.navigation.fragment.findNavController
import app.core_ui.listeners.DialogUtils
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import ru.valvaro.android.yanao.presentation.notification_details.NotificationDetailsEffect
import ru.valvaro.android.yanao.presentation.notification_details.NotificationDetailsFragment
import ru.valvaro.android.yanao.presentation.notification_details.NotificationDetailsState

/**
 * The details screen has no loader: the state of the read-flag save is only logged.
 */
class StateConsumer(private val fragment: NotificationDetailsFragment) : FlowCollector<NotificationDetailsState> {
    override suspend fun emit(value: NotificationDetailsState) {
        AppLogger.tag("notif")
        AppLogger.log("details state: ${value.javaClass.simpleName}")
    }
}

/**
 * A failed save of the read flag shows the error dialog with the server's description.
 */
class EffectConsumer(private val fragment: NotificationDetailsFragment) : FlowCollector<NotificationDetailsEffect> {
    override suspend fun emit(value: NotificationDetailsEffect) {
        if (value is NotificationDetailsEffect.Error) {
            DialogUtils.showErrorMessage(fragment.requireContext(), value.message)
        }
    }
}

/**
 * With no notification to show, the retry goes back to the screen that opened the details.
 */
class RetryHandler(private val fragment: NotificationDetailsFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().popBackStack()
    }
}
