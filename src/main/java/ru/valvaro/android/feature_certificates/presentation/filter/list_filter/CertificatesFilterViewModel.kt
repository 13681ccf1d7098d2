/*
 * Loads filter options for the filter list screen. typeFilter stays null until the fragment
 * assigns it, and a Load action reads it to decide what to fetch. The state switches to Loading
 * first, then for the status filter getStatusList runs in viewModelScope, so it is cancelled when
 * the view model is cleared. Other types start no load.
 */
package ru.valvaro.android.feature_certificates.presentation.filter.list_filter

import androidx.lifecycle.viewModelScope
import app.certificates.getStatusList
import app.ui.base.BaseViewModel
import certificates.CertificatesRepository
import kotlinx.coroutines.launch
import ru.valvaro.android.feature_certificates.utils.TypeFilter

class CertificatesFilterViewModel(
    val useCase: CertificatesRepository
) : BaseViewModel<CertificatesFilterState, CertificatesFilterAction, CertificatesFilterEffect>() {

    var typeFilter: TypeFilter? = null

    override fun createInitialState(): CertificatesFilterState = CertificatesFilterState.Initial

    override fun handleAction(action: CertificatesFilterAction) {
        when (action) {
            CertificatesFilterAction.Load -> {
                setState(SetLoadingState)
                when (typeFilter) {
                    TypeFilter.STATUS ->
                        viewModelScope.launch { getStatusList() }
                    else -> {}
                }
            }
        }
    }

}
