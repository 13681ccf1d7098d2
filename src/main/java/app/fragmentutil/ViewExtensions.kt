package app.fragmentutil

import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Shows value, or default when value is null or empty.
 */
fun TextView.setTextOrDefault(value: String?, default: String) {
    text = if (value.isNullOrEmpty()) default else value
}

fun TextView.bindText(value: String?, default: String) = setTextOrDefault(value, default)

/**
 * Opens the screen whose deeplink is the string resource deeplinkRes, in the fragment's nav graph.
 */
fun Fragment.navigateByDeeplink(@StringRes deeplinkRes: Int) {
    findNavController().navigate(Uri.parse(getString(deeplinkRes)))
}

fun showMessage(fragment: Fragment, @StringRes deeplinkRes: Int) = fragment.navigateByDeeplink(deeplinkRes)
