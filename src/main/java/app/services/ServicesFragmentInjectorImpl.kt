/*
 * Gives both services fragments the same ViewModelFactory, which resolves the view model by its
 * class, so each screen gets its own view model type while both wrap one source built on first
 * use.
 */
package app.services

import app.card.dependencies.FeatureDependencies
import app.di.providers.ViewModelFactory
import app.services2.ServicesSourceImpl
import javax.inject.Provider
import mapper.FilterMapper
import ru.valvaro.android.feature_services.presentation.filter.ServicesFilterFragment
import ru.valvaro.android.feature_services.presentation.filter.ServicesFilterViewModel
import ru.valvaro.android.feature_services.presentation.main.ServicesListFragment
import ru.valvaro.android.feature_services.presentation.main.ServicesListViewModel
import services.data.ServicesApi
import services.data.ServicesRepositoryImpl

/**
 * The services screens' component: the services list and the provider filter, over the backend's
 * psu/services/list and psu/psu/list.
 */
internal class ServicesFragmentInjectorImpl(component: FeatureDependencies) : ServicesFragmentInjector {

    /**
     * lazy: the Retrofit service, repository and source are built when the first view model is
     * made.
     */
    private val source by lazy {
        ServicesSourceImpl(
            ServicesRepositoryImpl(component.departmentsApi.create(ServicesApi::class.java), component.preferences)
        )
    }

    /**
     * The map is built at construction, but the Provider lambdas read source only when invoked, so
     * the lazy stays deferred.
     */
    private val factory = ViewModelFactory(
        mapOf(
            ServicesListViewModel::class.java to Provider { ServicesListViewModel(source) },
            ServicesFilterViewModel::class.java to Provider { ServicesFilterViewModel(source, FilterMapper()) },
        )
    )

    override fun showServicesList(fragment: ServicesListFragment) {
        fragment.viewModelFactory = factory
    }

    override fun showServicesFilter(fragment: ServicesFilterFragment) {
        fragment.viewModelFactory = factory
    }
}
