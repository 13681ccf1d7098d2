package util

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.fragmentutil.DateFormatter

/**
 * Opens the screen whose deep link (app://yanao/...) is the given string resource.
 */
fun Fragment.navigateToDestination(@StringRes deeplinkRes: Int) = DateFormatter.navigateByDeeplink(this, deeplinkRes)
