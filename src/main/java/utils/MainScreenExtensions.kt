package utils

import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import app.main.state.MainEventListener
import ru.valvaro.android.yanao.App
import ru.valvaro.android.yanao.R

/**
 * The app's listener of the main screen's events (App's MainNavigator).
 */
internal fun Fragment.requireEventListener(): MainEventListener =
    (requireActivity().application as App).defaultComponent

/**
 * Raises MainActivity's bottom bar above the content (8 dp) or lays it flat.
 */
fun Fragment.setBottomNavElevation(elevated: Boolean) {
    val bar = activity?.findViewById<View>(R.id.bottomBar) ?: return
    ViewCompat.setElevation(bar, if (elevated) 8 * bar.resources.displayMetrics.density else 0f)
}
