/*
 * Callback that, when invoked, asks the given fragment to navigate by the longevity main deeplink
 * resource.
 */
package ru.valvaro.android.feature_abilities.presentation

import app.fragmentutil.navigateByDeeplink
import ru.valvaro.android.yanao.R

class LongevityNavigator(private val fragment: AbilitiesLongevityFragment) : () -> Unit {
    override fun invoke() = fragment.navigateByDeeplink(R.string.deeplink_longevity_main)
}
