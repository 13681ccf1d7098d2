/*
 * Declares how the service history screens are shown: the history list, its filter list and the
 * rating screen.
 */
package servicehistory.navigation

import core.base.BaseRouter
import ru.valvaro.android.feature_service_history.presentation.list_filter.ServiceHistoryFilterListFragment
import ru.valvaro.android.feature_service_history.presentation.main.ServiceHistoryListFragment
import ru.valvaro.android.feature_service_history.presentation.rate.ServiceHistoryRateFragment

interface ServiceHistoryRouter : BaseRouter {
    fun showHistoryList(fragment: ServiceHistoryListFragment)
    fun showFilterList(fragment: ServiceHistoryFilterListFragment)
    fun showRateScreen(fragment: ServiceHistoryRateFragment)
}
