/*
 * Turns a chosen AbilityType into a navigation from the abilities main fragment to that ability's
 * screen. Its type, (AbilityType) -> Unit, matches AbilitiesAdapter's onItemClick parameter.
 */
package app.abilities.ui

import androidx.navigation.fragment.findNavController
import deeplink.navigation.AbilityType
import ru.valvaro.android.feature_abilities.presentation.AbilitiesMainFragment
import ru.valvaro.android.yanao.R

class MainNavigationFunction(
    private val fragment: AbilitiesMainFragment
) : (AbilityType) -> Unit {

    override fun invoke(it: AbilityType) {
        // Navigates by action id with null arguments and null navigation options. The fragment
        // must have a NavController, or findNavController throws.
        fragment.findNavController().navigate(
            when (it) {
                AbilityType.EVENTS -> R.id.action_abilitiesMainFragment_to_abilitiesEventsFragment
                AbilityType.CERTIFICATES -> R.id.action_abilitiesMainFragment_to_abilitiesCertificatesFragment
                // SOCIAL_PASS leads to the ElneRen fragment, so the enum name and the screen name
                // differ.
                AbilityType.SOCIAL_PASS -> R.id.action_abilitiesMainFragment_to_abilitiesElneRenFragment
                AbilityType.LONGEVITY -> R.id.action_abilitiesMainFragment_to_abilitiesLongevityFragment
                AbilityType.SERVICES -> R.id.action_abilitiesMainFragment_to_abilitiesServicesFragment
                // BONUSES leads to the discounts fragment.
                AbilityType.BONUSES -> R.id.action_abilitiesMainFragment_to_abilitiesDiscountsFragment
                AbilityType.LIBRARY_CARD -> R.id.action_abilitiesMainFragment_to_abilitiesLibraryCardFragment
            }, null, null
        )
    }
}
