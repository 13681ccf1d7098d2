package app.main.state

import android.os.Build
import kotlinx.coroutines.CoroutineScope
import ru.valvaro.android.core_network.model.push.PushSetDeviceIdRequest

/**
 * prepares request to set pushToken to the server
 */
internal class SetDeviceIdAction(
    val deviceType: String,
    val deviceId: String,
    val viewModel: MainSharedViewModel
) {

    /**
     * sends a request to register the token to server
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // osVersion is the running device's Android release string.
        val request = PushSetDeviceIdRequest(
            deviceType = deviceType,
            deviceId = deviceId,
            osVersion = Build.VERSION.RELEASE,
            appVersion = "1.5.8"
        )
        // Suspends until the request finishes, including at most one retry after a 15 s wait.
        viewModel.sendSetDeviceId(request)
    }

}
