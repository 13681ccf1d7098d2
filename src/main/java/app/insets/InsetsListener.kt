package app.insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

/**
 * Pads the view's bottom by the insets of [types] (a WindowInsetsCompat.Type mask, 8 = the
 * keyboard), so the fields of [fragment]'s form stay reachable above the keyboard.
 */
class InsetsListener(private val types: Int, private val fragment: Fragment) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (fragment.view != null) {
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, insets.getInsets(types).bottom)
        }
        return insets
    }
}
