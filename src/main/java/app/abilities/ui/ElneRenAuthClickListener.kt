/*
 * Handles a tap on a view of the ElneRen fragment. After the 500 ms throttle, it routes either to
 * PIN login or to the main screen, depending on the stored PIN code hash.
 */
package app.abilities.ui

import android.os.SystemClock
import android.view.View
import app.settings.PrefsStorage
import deeplink.navigation.DeeplinkNavigator
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_abilities.presentation.AbilitiesElneRenFragment

class ElneRenAuthClickListener(
    private val throttle: Ref.LongRef,
    private val fragment: AbilitiesElneRenFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Ignore repeated clicks within 500 ms
        val uptimeMillis = SystemClock.uptimeMillis()
        if (uptimeMillis <= throttle.element + 500) return
        throttle.element = SystemClock.uptimeMillis()
        // A non-empty hash from PrefsStorage leads to PIN login and an empty one leads to main.
        // Both routes use DeeplinkNavigator with this fragment.
        if (PrefsStorage.getPinCodeHash().isNotEmpty()) {
            DeeplinkNavigator.navigateToPinLogin(fragment)
        } else {
            DeeplinkNavigator.navigateToMain(fragment)
        }
    }
}
