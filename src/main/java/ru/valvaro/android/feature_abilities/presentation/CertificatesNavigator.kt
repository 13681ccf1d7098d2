/*
 * Callback that, when invoked, asks the given fragment to navigate by the certificates main
 * deeplink resource.
 */
package ru.valvaro.android.feature_abilities.presentation

import app.fragmentutil.navigateByDeeplink
import ru.valvaro.android.yanao.R

class CertificatesNavigator(private val fragment: AbilitiesCertificatesFragment) : () -> Unit {
    override fun invoke() = fragment.navigateByDeeplink(R.string.deeplink_certificates_main)
}
