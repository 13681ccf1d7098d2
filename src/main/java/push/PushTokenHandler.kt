/*
 * Stores each received push token in PrefsStorage, then forwards it to the callback with the
 * platform tag "android".
 */
package push

import app.settings.PrefsStorage
import timber.log.Timber

class PushTokenHandler(
    private val onTokenReceived: (String, String) -> Unit
) : (String) -> Unit {
    override fun invoke(token: String) {
        Timber.tag("GooglePushHelper").d("token received")
        PrefsStorage.setupTokenFcp = token
        onTokenReceived(token, "android")
    }
}
