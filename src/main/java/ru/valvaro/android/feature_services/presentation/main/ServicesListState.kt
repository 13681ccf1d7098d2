/*
 * States of the services list screen: loading, error, or loaded services held as paging data,
 * which getServicesList sets on each emission.
 */
package ru.valvaro.android.feature_services.presentation.main

import androidx.paging.PagingData
import base.UiState
import ru.valvaro.android.feature_services.domain.entity.ServicesData

sealed class ServicesListState : UiState {

    object Loading : ServicesListState()
    object Error : ServicesListState()
    data class Services(val list: PagingData<ServicesData>) : ServicesListState()
}
