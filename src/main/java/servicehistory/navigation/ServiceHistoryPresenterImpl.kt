/*
 * Hands one shared view model factory to each of the three service history fragments, which then
 * request their view model by class. Each view model the factory creates gets a fresh wrapper,
 * either ServiceHistoryDataSourceImpl or ServiceHolder. All those wrappers share the one lazily
 * built repository, so its API and preferences are created once per component.
 */
package servicehistory.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.card.dependencies.FeatureDependencies
import ru.valvaro.android.feature_service_history.presentation.list_filter.ServiceHistoryFilterListFragment
import ru.valvaro.android.feature_service_history.presentation.list_filter.ServiceHistoryFilterListViewModel
import ru.valvaro.android.feature_service_history.presentation.main.ServiceHistoryListFragment
import ru.valvaro.android.feature_service_history.presentation.main.ServiceHistoryViewModel
import ru.valvaro.android.feature_service_history.presentation.rate.ServiceHistoryRateFragment
import ru.valvaro.android.feature_service_history.presentation.rate.ServiceHistoryRateViewModel
import servicehistory.ServiceHistoryApi
import servicehistory.ServiceHistoryRepositoryImpl
import services2.ServiceHolder
import valralin.ServiceHistoryDataSourceImpl

/**
 * The service history screens' component: the history list, the filter value lists (both over
 * ServiceHistoryDataSource) and the rating (over ServiceHolder), all on one repository over the
 * backend's psu endpoints.
 */
class ServiceHistoryPresenterImpl(dependencies: FeatureDependencies) : ServiceHistoryRouter {

    /**
     * Built on the first create call, so the departments API is untouched until some fragment
     * first asks for a view model.
     */
    private val repository by lazy {
        ServiceHistoryRepositoryImpl(dependencies.departmentsApi.create(ServiceHistoryApi::class.java), dependencies.preferences)
    }

    private val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            // The list and filter-list view models each get their own data source instance, though
            // both wrap the same repository.
            ServiceHistoryViewModel::class.java -> ServiceHistoryViewModel(ServiceHistoryDataSourceImpl(repository))
            ServiceHistoryFilterListViewModel::class.java -> ServiceHistoryFilterListViewModel(ServiceHistoryDataSourceImpl(repository))
            ServiceHistoryRateViewModel::class.java -> ServiceHistoryRateViewModel(ServiceHolder(repository))
            else -> throw IllegalArgumentException("Unknown view model class $modelClass")
        } as T
    }

    /**
     * Each show method only assigns the factory. It has to run before the fragment first reads its
     * view model, or the lateinit field is still unset.
     */
    override fun showHistoryList(fragment: ServiceHistoryListFragment) {
        fragment.viewModelFactory = factory
    }

    override fun showFilterList(fragment: ServiceHistoryFilterListFragment) {
        fragment.viewModelFactory = factory
    }

    override fun showRateScreen(fragment: ServiceHistoryRateFragment) {
        fragment.viewModelFactory = factory
    }
}
