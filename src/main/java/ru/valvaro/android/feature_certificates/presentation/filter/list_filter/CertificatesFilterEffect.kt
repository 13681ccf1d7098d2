/*
 * One-off events for the filter screen: close, dismiss, or report an error whose message may be
 * null.
 */
package ru.valvaro.android.feature_certificates.presentation.filter.list_filter

import app.ui.base.ViewEffect

sealed class CertificatesFilterEffect : ViewEffect {
    object Close: CertificatesFilterEffect()
    data class Error(val message: String?) : CertificatesFilterEffect()
    object Dismiss: CertificatesFilterEffect()
}
