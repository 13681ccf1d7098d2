package extensions

import android.view.View
import androidx.fragment.app.Fragment
import ru.valvaro.android.yanao.R

/**
 * How MainActivity's frame shows around a screen: MAIN shows the bottom bar, which the drawer's
 * navigation hides again.
 */
enum class ScreenMode { MAIN }

/**
 * Looked up by id: the main screen's view is first made while the activity's layout is still
 * being inflated, and then the bar isn't there yet.
 */
fun Fragment.applyScreenMode(mode: ScreenMode) {
    activity?.findViewById<View>(R.id.bottomBar)?.setVisible(mode == ScreenMode.MAIN)
}
