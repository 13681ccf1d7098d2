/*
 * Keeps the selection state of a filter screen in in-memory lists, one per filter kind, split into
 * event filters keyed by TypeFilter and record filters keyed by RecordTypeFilter. A list is filled
 * once through setFilterItems or setRecordFilterItems, then toggled through setFilterChecked or
 * setRecordFilterChecked, which put a new FilterData in place of the touched entry. The getters
 * then read the checked entries back as joined names and as ids. Date bounds are held twice, as
 * Calendar values and as string flows, and reset clears both along with the event lists.
 */
package app.filter

import app.signup.navigation.EventsSignUpComponent
import app.signup.navigation.SignUpEventNavigator
import core.base.BaseViewModel
import core.base.CoreComponent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData
import ru.valvaro.android.feature_sign_up_event.utils.RecordTypeFilter
import ru.valvaro.android.feature_sign_up_event.utils.TypeFilter
import java.util.Calendar

/**
 * ViewModel for the filter screen.
 * Holds the filters list and its checkboxes' values.
 *
 */
class FilterViewModel : BaseViewModel<SignUpEventNavigator>() {

    /**
     * The date string flows are separate from the Calendar fields below, so code that sets a date
     * must update both; reset is the only shown method that writes either pair.
     */
    val dateFromState = MutableStateFlow<String?>(null)
    val dateToState = MutableStateFlow<String?>(null)
    val searchQueryState: MutableStateFlow<String?> = MutableStateFlow(null)
    val loadingState: MutableStateFlow<String?> = MutableStateFlow(null)
    val errorState: MutableStateFlow<String?> = MutableStateFlow(null)

    var dateFrom: Calendar? = null
    var dateTo: Calendar? = null
    /**
     * Recipient entries allow several checked at once, because the RECIPIENT branch of
     * setFilterChecked does not clear the other entries.
     */
    val recipientFilters = ArrayList<FilterData>(emptyList())
    /**
     * These four lists are private, so outside code reaches them only through getFilters, which
     * hands out the live list rather than a copy.
     */
    private val municipalityFilters = ArrayList<FilterData>()
    private val subServiceFilters = ArrayList<FilterData>()
    private val organizationFilters = ArrayList<FilterData>()
    private val scheduleFilters = ArrayList<FilterData>()
    /**
     * The record lists are not cleared by reset, so once filled they keep their contents for the
     * lifetime of this ViewModel.
     */
    val recordRecipientFilters = ArrayList<FilterData>(emptyList())
    val contractAgreementFilters = ArrayList<FilterData>()
    val representativeFilters = ArrayList<FilterData>()

    val selectedTypeFilters = ArrayList<TypeFilter>()

    /**
     * Clears the event lists so the next setFilterItems call will fill them again; the record
     * lists, the search, loading and error flows, and selectedTypeFilters are left as they are.
     */
    fun reset() {
        dateFrom = null
        dateTo = null
        dateToState.value = null
        dateFromState.value = null
        recipientFilters.clear()
        municipalityFilters.clear()
        subServiceFilters.clear()
        organizationFilters.clear()
        scheduleFilters.clear()
    }

    /**
     * Waits one second before answering, so callers must run it in a coroutine and should expect
     * that delay on every call.
     */
    suspend fun searchFilterItems(query: String, filter: TypeFilter): List<FilterData> {
        delay(1000)
        return when (filter) {
            TypeFilter.RECIPIENT -> emptyList()
            TypeFilter.MUNICIPALITY -> emptyList()
            // An empty query returns the backing list itself; otherwise the match is a
            // case-insensitive prefix on name, so "pa" keeps "Park" and "PARADE" but not "Spa".
            TypeFilter.SUB_SERVICE -> {
                if (query.isEmpty()) subServiceFilters
                else subServiceFilters.filter { serviceItem ->
                    serviceItem.name.startsWith(
                        query,
                        true
                    )
                }
            }

            TypeFilter.ORGANIZATION -> {
                if (query.isEmpty()) organizationFilters
                else organizationFilters.filter { organizationItem ->
                    organizationItem.name.startsWith(
                        query,
                        true
                    )
                }
            }


            // Recipient, municipality and schedule searches always return an empty list, whatever
            // the query.
            TypeFilter.SCHEDULE -> emptyList()
        }
    }

    /**
     * Every branch expects service.id to be present in the chosen list; the lookup then gives -1
     * and the assignment throws IndexOutOfBoundsException.
     */
    fun setFilterChecked(service: FilterData, isChecked: Boolean, filter: TypeFilter) {
        // Recipient checks toggle only the one entry, so any number of recipients can be checked
        // together.
        if (filter == TypeFilter.RECIPIENT) {
            val filteredItems = recipientFilters

            if (isChecked) {
                val item = filteredItems.firstOrNull { it.id == service.id }

                filteredItems[filteredItems.indexOf(item)] = FilterData(
                    service.id, service.name, isChecked
                )
            } else {
                val sourceItemIndex = filteredItems.indexOfFirst { item -> item.id == service.id }
                filteredItems[sourceItemIndex] =
                    FilterData(
                        service.id, service.name, isChecked
                    )
            }
        }

        // Municipality, sub-service and organization work as single choice: checking one first
        // clears isChecked on every entry, then the chosen entry is replaced with a new checked
        // FilterData.
        if (filter == TypeFilter.MUNICIPALITY) {
            val filteredItems = municipalityFilters

            if (isChecked) {
                val item = filteredItems.firstOrNull { it.id == service.id }

                // Clearing mutates the existing objects in place, while the chosen entry becomes a
                // new instance; the lookup above runs before this loop, so it finds the entry by
                // id regardless of its old state.
                for (filteredItem in filteredItems) {
                    filteredItem.isChecked = false
                }

                filteredItems[filteredItems.indexOf(item)] =
                    FilterData(
                        service.id, service.name, isChecked
                    )
            } else {
                val sourceItemIndex = filteredItems.indexOfFirst { item -> item.id == service.id }
                filteredItems[sourceItemIndex] =
                    FilterData(
                        service.id, service.name, isChecked
                    )
            }

        }
        if (filter == TypeFilter.SUB_SERVICE) {
            val filteredItems = subServiceFilters

            if (isChecked) {
                val item = filteredItems.firstOrNull { it.id == service.id }

                for (filteredItem in filteredItems) {
                    filteredItem.isChecked = false
                }

                filteredItems[filteredItems.indexOf(item)] = FilterData(
                    service.id, service.name, isChecked
                )
            } else {
                val sourceItemIndex = filteredItems.indexOfFirst { item -> item.id == service.id }
                filteredItems[sourceItemIndex] =
                    FilterData(
                        service.id, service.name, isChecked
                    )
            }
        }
        if (filter == TypeFilter.ORGANIZATION) {
            val filteredItems = organizationFilters

            if (isChecked) {
                val item = filteredItems.firstOrNull { it.id == service.id }

                for (filteredItem in filteredItems) {
                    filteredItem.isChecked = false
                }

                filteredItems[filteredItems.indexOf(item)] = FilterData(
                    service.id, service.name, isChecked
                )
            } else {
                val sourceItemIndex = filteredItems.indexOfFirst { item -> item.id == service.id }
                filteredItems[sourceItemIndex] =
                    FilterData(
                        service.id, service.name, isChecked
                    )
            }
        }

        // Schedule entries are toggled one by one with no clearing, so several days can be checked
        // together.
        if (filter == TypeFilter.SCHEDULE) {
            val filteredItems = scheduleFilters

            val sourceItemIndex = filteredItems.indexOfFirst { item -> item.id == service.id }
            filteredItems[sourceItemIndex] =
                FilterData(
                    service.id, service.name, isChecked
                )
        }
    }

    /**
     * Record filters follow the same rules: recipient and contract agreement are single choice,
     * and representatives allow many.
     */
    fun setRecordFilterChecked(service: FilterData, isChecked: Boolean, filter: RecordTypeFilter) {
        if (filter == RecordTypeFilter.RECIPIENT) {
            val filteredItems = recordRecipientFilters

            if (isChecked) {
                val item = filteredItems.firstOrNull { it.id == service.id }

                for (filteredItem in filteredItems) {
                    filteredItem.isChecked = false
                }

                // Only this branch copies isChild and hasRegistration into the new entry; the
                // other branches build it from id, name and isChecked alone.
                filteredItems[filteredItems.indexOf(item)] =
                    FilterData(
                        service.id, service.name, isChecked, service.isChild, service.hasRegistration
                    )
            } else {
                val sourceItemIndex = filteredItems.indexOfFirst { item -> item.id == service.id }
                filteredItems[sourceItemIndex] =
                    FilterData(
                        service.id, service.name, isChecked, service.isChild, service.hasRegistration
                    )
            }
        }

        if (filter == RecordTypeFilter.CONTRACT_AGREEMENT) {
            val filteredItems = contractAgreementFilters

            if (isChecked) {
                val item = filteredItems.firstOrNull { it.id == service.id }

                for (filteredItem in filteredItems) {
                    filteredItem.isChecked = false
                }

                filteredItems[filteredItems.indexOf(item)] = FilterData(
                    service.id, service.name, isChecked
                )
            } else {
                val sourceItemIndex = filteredItems.indexOfFirst { item -> item.id == service.id }
                filteredItems[sourceItemIndex] =
                    FilterData(
                        service.id, service.name, isChecked
                    )
            }
        }

        // Representatives are toggled one by one, which is why representativeNames can list
        // several names.
        if (filter == RecordTypeFilter.REPRESENTATIVES) {
            val filteredItems = representativeFilters

            val sourceItemIndex = filteredItems.indexOfFirst { item -> item.id == service.id }
            filteredItems[sourceItemIndex] =
                FilterData(
                    service.id, service.name, isChecked
                )
        }
    }

    /**
     * Each list is filled only while it is empty, so a second call with fresh data is ignored
     * until reset clears the event lists.
     */
    fun setFilterItems(services: List<FilterData>, filter: TypeFilter) {
        when (filter) {
            TypeFilter.RECIPIENT -> {
                val filteredItems = recipientFilters
                if (filteredItems.isEmpty()) filteredItems.addAll(services)
            }

            TypeFilter.MUNICIPALITY -> {
                val filteredItems = municipalityFilters
                if (filteredItems.isEmpty()) filteredItems.addAll(services)
            }

            TypeFilter.SUB_SERVICE -> {
                val filteredItems = subServiceFilters
                if (filteredItems.isEmpty()) filteredItems.addAll(services)
            }

            TypeFilter.ORGANIZATION -> {
                val filteredItems = organizationFilters
                if (filteredItems.isEmpty()) filteredItems.addAll(services)
            }

            TypeFilter.SCHEDULE -> {
                val filteredItems = scheduleFilters
                if (filteredItems.isEmpty()) filteredItems.addAll(services)
            }
        }
    }

    /**
     * With no reset for record lists, each record list is filled by the first call that finds it
     * empty and keeps that data afterwards.
     */
    fun setRecordFilterItems(services: List<FilterData>, filter: RecordTypeFilter) {
        when (filter) {
            RecordTypeFilter.RECIPIENT -> {
                val filteredItems = recordRecipientFilters
                if (filteredItems.isEmpty()) filteredItems.addAll(services)
            }

            RecordTypeFilter.CONTRACT_AGREEMENT -> {
                val filteredItems = contractAgreementFilters
                if (filteredItems.isEmpty()) filteredItems.addAll(services)
            }

            RecordTypeFilter.REPRESENTATIVES -> {
                val filteredItems = representativeFilters
                if (filteredItems.isEmpty()) filteredItems.addAll(services)
            }
        }
    }

    /**
     * True means the list has not been loaded yet, or reset has cleared it, so the next
     * setFilterItems call for that kind will fill it.
     */
    fun isFilterEmpty(filter: TypeFilter): Boolean {
        return when (filter) {
            TypeFilter.RECIPIENT -> {
                recipientFilters.isEmpty()
            }

            TypeFilter.MUNICIPALITY -> {
                municipalityFilters.isEmpty()
            }

            TypeFilter.SUB_SERVICE -> {
                subServiceFilters.isEmpty()
            }

            TypeFilter.ORGANIZATION -> {
                organizationFilters.isEmpty()
            }

            TypeFilter.SCHEDULE -> {
                scheduleFilters.isEmpty()
            }
        }
    }

    /**
     * Joins with a bare comma, so checked "A" and "B" give "A,B", and nothing checked gives an
     * empty string.
     */
    private fun joinNames(list: List<FilterData>): String =
        list.joinToString(",") { service -> service.name }

    /**
     * Builds the navigator component once and caches it in state; later calls reuse it. The !!
     * requires secondComponent to be set once initCoreComponents returns.
     */
    fun obtainViewModel(vararg coreComponents: CoreComponent): SignUpEventNavigator {
        initCoreComponents(*coreComponents)
        if (state == null) {
            state = EventsSignUpComponent(secondComponent!!)
        }

        return state!! as SignUpEventNavigator
    }

    fun scheduleNames(): String =
        joinNames(scheduleFilters.filter { it.isChecked })

    /**
     * With no schedule items loaded, or none of them checked, all seven ids 0..6 are returned.
     * Checked ids "1" and "3" give [1, 3]. A non-numeric id falls back to all seven.
     */
    fun scheduleIds(): List<Int> = when {
        scheduleFilters.none { it.isChecked } -> listOf(0, 1, 2, 3, 4, 5, 6)
        else -> try {
            scheduleFilters
                .filter { it.isChecked }
                .map { it.id.toInt() }
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
            listOf(0, 1, 2, 3, 4, 5, 6)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            listOf(0, 1, 2, 3, 4, 5, 6)
        }
    }

    /**
     * Returns the live list, so a caller that adds or removes items changes this ViewModel's state
     * directly.
     */
    fun getFilters(filter: TypeFilter): ArrayList<FilterData> {
        return when (filter) {
            TypeFilter.RECIPIENT -> recipientFilters
            TypeFilter.MUNICIPALITY -> municipalityFilters
            TypeFilter.SUB_SERVICE -> subServiceFilters
            TypeFilter.ORGANIZATION -> organizationFilters
            TypeFilter.SCHEDULE -> scheduleFilters
        }
    }

    fun municipalityNames(): String = joinNames(municipalityFilters.filter { it.isChecked })

    /**
     * Empty list gives null. With entries but none checked, last() throws NoSuchElementException
     * and the result is also null; a checked id "12" gives 12, and a non-numeric id gives null.
     */
    fun municipalityId(): Int? = when {
        municipalityFilters.isEmpty() -> null
        else -> try {
            municipalityFilters.filter { it.isChecked }.map { it.id }.last().toInt()
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
            null
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Same as municipalityId but keeps the id as a string, so only the empty and none-checked
     * cases give null.
     */
    fun organizationId(): String? = when {
        organizationFilters.isEmpty() -> null
        else -> try {
            organizationFilters.filter { it.isChecked }.map { it.id }.last()
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
            null
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            null
        }
    }

    fun organizationNames(): String = joinNames(organizationFilters.filter { it.isChecked })

    fun recipientNames(): String = joinNames(recipientFilters.filter { it.isChecked })

    /**
     * Returns every checked id, and an empty list when nothing is checked. One non-numeric id
     * makes the whole result empty, not just that entry.
     */
    fun recipientIds(): List<Int> = when {
        recipientFilters.isEmpty() -> emptyList()
        else -> try {
            recipientFilters
                .filter { it.isChecked }
                .map { it.id.toInt() }
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
            emptyList()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            emptyList()
        }
    }

    fun getRecordFilters(filter: RecordTypeFilter): ArrayList<FilterData> =
        when (filter) {
            RecordTypeFilter.RECIPIENT -> recordRecipientFilters
            RecordTypeFilter.CONTRACT_AGREEMENT -> contractAgreementFilters
            RecordTypeFilter.REPRESENTATIVES -> representativeFilters
        }

    /**
     * Joins with newlines and gives null, not an empty string, when nothing is checked, unlike the
     * comma-joined getters.
     */
    fun representativeNames(): String? = when {
        hasCheckedRepresentatives() -> representativeFilters
            .filter { it.isChecked }
            .joinToString("\n") { it.name }
        else -> null
    }

    /**
     * The takeIf turns "none checked" into null before last() can throw; a non-numeric id is not
     * caught here, so the NumberFormatException reaches the caller.
     */
    fun recordRecipientId(): Int? = recordRecipientFilters
        .filter { it.isChecked }
        .takeIf { it.isNotEmpty() }
        ?.last()
        ?.id
        ?.toInt()

    fun subServiceNames(): String = joinNames(
        subServiceFilters.filter { it.isChecked }
    )

    /**
     * The hasCheckedContractAgreement guard ensures the filtered list is non-empty, so last()
     * cannot throw here.
     */
    fun selectedContractAgreementId(): String? = when {
        hasCheckedContractAgreement() -> contractAgreementFilters.filter { it.isChecked }.last().id
        else -> null
    }

    fun selectedContractAgreementName(): String? = when {
        hasCheckedContractAgreement() -> contractAgreementFilters.filter { it.isChecked }.last().name
        else -> null
    }


    /**
     * Gives the string id of the last checked sub-service, or null when the list is empty or
     * nothing is checked.
     */
    fun subServiceId(): String? = when {
        subServiceFilters.isEmpty() -> null
        else -> try {
            subServiceFilters.filter { it.isChecked }.map { it.id }.last()
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
            null
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * These checks read the current isChecked flags, so they reflect the last
     * setRecordFilterChecked call.
     */
    fun hasCheckedContractAgreement(): Boolean = contractAgreementFilters
        .any { it.isChecked }

    fun hasCheckedRepresentatives(): Boolean = representativeFilters
        .any { it.isChecked }

    fun hasCheckedRecipient(): Boolean = recordRecipientFilters
        .any { it.isChecked }
}
