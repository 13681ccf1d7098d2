/*
 * User intents sent from the certificates list screen to its view model: open the filter screen,
 * or load certificates with the given filters.
 */
package ru.valvaro.android.feature_certificates.presentation.main

import base.ViewAction
import ru.valvaro.android.feature_certificates.domain.entity.certificates.CertificatesListRequest

sealed class ListAction : ViewAction {
    object OpenFilterScreen: ListAction()
    data class LoadCertificates(
        val filters: CertificatesListRequest
    ): ListAction()
}
