/*
 * Navigation contract for the longevity feature: one call each for the main, connect and
 * disconnect screens, each given its fragment, extending the general Navigator.
 */
package app.longevity.nav

import core.Navigator
import ru.valvaro.android.feature_longevity.presentation.connect.LongevityConnectFragment
import ru.valvaro.android.feature_longevity.presentation.disconnect.LorvaTroFragment
import ru.valvaro.android.feature_longevity.presentation.main.LongevityMainFragment

interface LongevityNavigator : Navigator {
    fun navigateToMain(fragment: LongevityMainFragment)
    fun navigateToConnect(fragment: LongevityConnectFragment)
    fun navigateToDisconnect(fragment: LorvaTroFragment)
}
