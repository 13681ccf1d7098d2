/*
 * Callback contract that is handed an AboutFragment instance when invoked.
 */
package app.about

import core.base.BaseCallback
import ru.valvaro.android.feature_about.AboutFragment

interface AboutFragmentCallback : BaseCallback {
    fun onAboutFragment(fragment: AboutFragment)
}
