/*
 * Actions sent to the filter view model; Load starts fetching the filter options.
 */
package ru.valvaro.android.feature_certificates.presentation.filter.list_filter

import app.ui.base.ViewAction

sealed class CertificatesFilterAction: ViewAction {
    object Load : CertificatesFilterAction()
}
