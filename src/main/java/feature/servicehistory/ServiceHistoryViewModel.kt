/*
 * Keeps the service history filter state: four lists of filter items whose isSelected flags mark
 * the choices, two text flows and a date range. Helpers turn each list's selected items into
 * comma-joined names, a list of ids or a single numeric id. listFor hands out the backing list so
 * callers can change it in place.
 */
package feature.servicehistory

import core.base.BaseViewModel
import core.base.CoreComponent
import kotlinx.coroutines.flow.MutableStateFlow
import ru.valvaro.android.feature_service_history.utils.TypeFilter
import model.ServiceFilterItem
import servicehistory.navigation.ServiceHistoryPresenterImpl
import servicehistory.navigation.ServiceHistoryRouter
import java.util.Calendar

class ServiceHistoryViewModel : BaseViewModel<ServiceHistoryRouter>() {

    /**
     * Observable executor and service filter text; both start as null.
     */
    val executorFilter: MutableStateFlow<String?> = MutableStateFlow(null)
    val serviceFilter: MutableStateFlow<String?> = MutableStateFlow(null)
    val executors: ArrayList<ServiceFilterItem> = ArrayList(emptyList())
    val services: ArrayList<ServiceFilterItem> = ArrayList()
    val subservices: ArrayList<ServiceFilterItem> = ArrayList()
    val typeServices: ArrayList<ServiceFilterItem> = ArrayList()
    /**
     * Both ends of the date range stay null until set.
     */
    var dateFrom: Calendar? = null
    var dateTo: Calendar? = null

    fun selectedExecutorNames(): String = joinNames(executors.filter { it.isSelected })

    fun selectedExecutorIds(): ArrayList<String> = ArrayList(executors.filter { it.isSelected }.map { it.id })

    fun selectedServiceNames(): String = joinNames(services.filter { it.isSelected })

    fun selectedServiceIds(): ArrayList<String> = ArrayList(services.filter { it.isSelected }.map { it.id })

    fun selectedSubserviceNames(): String = joinNames(subservices.filter { it.isSelected })

    // Id of the first selected subservice, or 0 if none is selected or it is not a number
    fun selectedSubserviceId(): Int {
        // An empty list returns 0 at once. Otherwise first() throws when nothing is selected, and
        // that is caught below. For example, selected ids "7" and "9" give 7, while a first
        // selected id "a" gives 0.
        return if (subservices.isEmpty()) {
            0
        } else {
            try {
                subservices.filter { it.isSelected }.map { it.id }.first().toInt()
            } catch (e: NoSuchElementException) {
                e.printStackTrace()
                0
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                0
            }
        }
    }

    fun selectedTypeServiceNames(): String = joinNames(typeServices.filter { it.isSelected })

    // Id of the first selected service type, or 0 if none is selected or it is not a number
    fun selectedTypeServiceId(): Int {
        return if (typeServices.isEmpty()) {
            0
        } else {
            try {
                // Same rules as selectedSubserviceId.
                typeServices.filter { it.isSelected }.map { it.id }.first().toInt()
            } catch (e: NoSuchElementException) {
                e.printStackTrace()
                0
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                0
            }
        }
    }

    fun listFor(type: TypeFilter): ArrayList<ServiceFilterItem> {
        return when (type) {
            // Returns the live list rather than a copy, so flag changes made through it are seen
            // by the selected helpers.
            TypeFilter.EXECUTOR -> executors
            TypeFilter.SERVICE -> services
            TypeFilter.SUBSERVICE -> subservices
            TypeFilter.TYPESERVICE -> typeServices
        }
    }

    fun joinNames(items: List<ServiceFilterItem>): String {
        // Items named A and B give "A,B"; an empty list gives an empty string.
        return items.joinToString(",") { it.name }
    }

    /**
     * The presenter is built once; later calls only re-run initCoreComponents and return the same
     * router.
     */
    fun createPresenter(vararg coreComponents: CoreComponent): ServiceHistoryRouter {
        initCoreComponents(*coreComponents)
        // The component is created once and reused afterwards
        if (state == null) {
            // Throws if secondComponent is still null here.
            state = ServiceHistoryPresenterImpl(secondComponent!!)
        }
        return state!!
    }
}
