/*
 * Lists the statuses screen states: paged statuses, no data, loading, or error.
 */
package ru.valvaro.android.feature_certificates.presentation.details.statuses

import androidx.paging.PagingData
import base.BaseState
import ru.valvaro.android.feature_certificates.domain.entity.statuses.StatusesData

sealed class StatusesListState : BaseState {
    data class CertificatesStatusesList(
        val list: PagingData<StatusesData>
    ) : StatusesListState()

    object NoData : StatusesListState()
    /**
     * Loading is a plain class, so every instance is unequal to the last and repeated Loading
     * states are not merged.
     */
    class Loading : StatusesListState()

    object Error : StatusesListState()
}
