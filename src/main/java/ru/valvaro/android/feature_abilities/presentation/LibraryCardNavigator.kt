/*
 * Callback that, when invoked, asks the given fragment to navigate by the library card deeplink
 * resource.
 */
package ru.valvaro.android.feature_abilities.presentation

import app.fragmentutil.navigateByDeeplink
import ru.valvaro.android.yanao.R

class LibraryCardNavigator(private val fragment: AbilitiesLibraryCardFragment) : () -> Unit {
    override fun invoke() = fragment.navigateByDeeplink(R.string.deeplink_library_card_main)
}
