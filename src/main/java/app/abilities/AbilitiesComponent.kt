/*
 * Declares a component, extending BaseComponent, that injects dependencies into six abilities
 * fragments, one method per fragment type, plus a clearInjection call with no arguments.
 */
package app.abilities

import core.base.BaseComponent
import ru.valvaro.android.feature_abilities.presentation.AbilitiesCertificatesFragment
import ru.valvaro.android.feature_abilities.presentation.AbilitiesEventsFragment
import ru.valvaro.android.feature_abilities.presentation.AbilitiesLibraryCardFragment
import ru.valvaro.android.feature_abilities.presentation.AbilitiesLongevityFragment
import ru.valvaro.android.feature_abilities.presentation.AbilitiesServicesFragment
import ru.valvaro.android.feature_abilities.presentation.AbilitiesElneRenFragment

interface AbilitiesComponent : BaseComponent {
    /**
     * Each inject method accepts only its own fragment type, so the caller must choose the method
     * that matches the fragment; no single method covers all six.
     */
    fun injectEvents(fragment: AbilitiesEventsFragment)
    fun injectCertificates(fragment: AbilitiesCertificatesFragment)
    fun injectServices(fragment: AbilitiesServicesFragment)
    fun injectLibraryCard(fragment: AbilitiesLibraryCardFragment)
    fun injectElneRen(fragment: AbilitiesElneRenFragment)
    fun injectLongevity(fragment: AbilitiesLongevityFragment)
    fun clearInjection()
}
