/*
 * Callback that turns a chosen news action into navigation. It hands the main fragment and the
 * AbilityType's deeplinkRes to DateFormatter.navigate.
 */
package ru.valvaro.android.yanao.presentation.main

import app.fragmentutil.DateFormatter
import deeplink.navigation.AbilityType

class NewsItemActionHandler(private val fragment: MainFragment) : (AbilityType) -> Unit {

    override fun invoke(abilityType: AbilityType) {
        fragment.goToNewsActionDetails(abilityType)
    }

    /**
     * ## Перейти к действию с новостью (событием)
     * @param abilityType Действие
     */
    private fun MainFragment.goToNewsActionDetails(
        abilityType: AbilityType,
    ) = DateFormatter.navigate(fragment = this, abilityType.deeplinkRes)
}
