/*
 * Extends the base injector contract with two methods, one taking the services list fragment and
 * one taking the services filter fragment.
 */
package app.services

import core.base.BaseInjector
import ru.valvaro.android.feature_services.presentation.filter.ServicesFilterFragment
import ru.valvaro.android.feature_services.presentation.main.ServicesListFragment

interface ServicesFragmentInjector : BaseInjector {

    fun showServicesList(fragment: ServicesListFragment)
    fun showServicesFilter(fragment: ServicesFilterFragment)
}
