/*
 * Actions the services list screen sends to its view model: open the filters, or load services for
 * a filter set.
 */
package ru.valvaro.android.feature_services.presentation.main

import base.UiAction
import ru.valvaro.android.feature_services.domain.entity.ServicesFilterData

sealed class ServicesListAction : UiAction {

    object OpenFilters : ServicesListAction()
    data class LoadServices(val filters: ServicesFilterData) : ServicesListAction()
}
