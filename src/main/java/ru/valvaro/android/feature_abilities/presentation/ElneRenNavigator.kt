/*
 * Callback that, when invoked, asks the given fragment to navigate by the social pass deeplink
 * resource.
 */
package ru.valvaro.android.feature_abilities.presentation

import app.fragmentutil.navigateByDeeplink
import ru.valvaro.android.yanao.R

class ElneRenNavigator(private val fragment: AbilitiesElneRenFragment) : () -> Unit {
    override fun invoke() = fragment.navigateByDeeplink(R.string.deeplink_social_pass_main)
}
