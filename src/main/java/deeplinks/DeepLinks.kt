package deeplinks

import android.net.Uri
import androidx.annotation.StringRes
import androidx.navigation.NavController

/**
 * Opens the destination whose deep link is the string resource deeplinkRes (app://yanao/...).
 */
fun NavController.navigateToDeepLink(@StringRes deeplinkRes: Int) {
    navigate(Uri.parse(context.getString(deeplinkRes)))
}
