/*
 * States of the certificates list screen: loading, a page stream of certificates, empty, or error,
 * which the screen's collector renders.
 */
package ru.valvaro.android.feature_certificates.presentation.main

import androidx.paging.PagingData
import base.ViewState
import ru.valvaro.android.feature_certificates.domain.entity.certificates.CertificatesData

sealed class ListState : ViewState{
    object Loading: ListState()
    data class CertificatesList(val list: PagingData<CertificatesData>): ListState()
    object EmptyState: ListState()
    object ErrorState: ListState()
}
