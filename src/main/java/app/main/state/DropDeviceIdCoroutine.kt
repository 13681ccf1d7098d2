/*
 * Sends a request to drop the stored push device token, returning early without any call when the
 * stored token is empty.
 */
package app.main.state

import app.settings.PrefsStorage
import ru.valvaro.android.core_network.model.push.PushDropDeviceIdRequest

internal class DropDeviceIdCoroutine(
    private val viewModel: MainSharedViewModel,
) {
    suspend operator fun invoke() {
        viewModel.sendDropDeviceId(
            PushDropDeviceIdRequest(deviceToken = PrefsStorage.deviceToken.takeIf(String::isNotEmpty) ?: return)
        )
    }
}
