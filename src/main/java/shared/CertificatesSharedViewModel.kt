package shared

import app.certificates.di.CertificatesComponent
import app.certificates.di.CertificatesFragmentInjector
import core.base.BaseViewModel
import core.base.CoreComponent
import filter.FilterData2
import kotlinx.coroutines.flow.MutableStateFlow
import ru.valvaro.android.feature_certificates.utils.TypeFilter
import java.util.Calendar

/**
 * The certificates graph's holder: builds and keeps the feature component, and keeps the filter
 * (dates and statuses) while the graph lives.
 */
class CertificatesSharedViewModel : BaseViewModel<CertificatesFragmentInjector>() {

    var dateFrom: Calendar? = null
    var dateTo: Calendar? = null
    val dateFromText = MutableStateFlow<String?>(null)
    val dateToText = MutableStateFlow<String?>(null)

    /**
     * The statuses; until the list is loaded only the "all" item (code 0).
     */
    val filters: MutableList<FilterData2> = mutableListOf(FilterData2(0, "Все статусы", true))

    /**
     * Position of the "all" item in [filters].
     */
    var allIndex = 0

    fun component(vararg components: CoreComponent): CertificatesFragmentInjector {
        initCoreComponents(*components)
        return state ?: CertificatesComponent(secondComponent!!).also { state = it }
    }

    fun getFilters(type: TypeFilter): MutableList<FilterData2> = when (type) {
        TypeFilter.STATUS -> filters
    }

    /**
     * The codes the list is requested with; 0 (any status) while "all" is checked.
     */
    fun selectedTypes(): List<Int> = getFilters(TypeFilter.STATUS).filter { it.isChecked }.map { it.code }

    /**
     * True while the filter of this type holds every choice ("all" checked).
     */
    fun isFilterActive(type: TypeFilter) = getFilters(type).getOrNull(allIndex)?.isChecked == true

    fun isFilterDisabled(type: TypeFilter) = getFilters(type).none { it.isChecked }

    /**
     * "Все статусы" while all are chosen, else the chosen statuses' names.
     */
    fun statusLabel(): String =
        if (isFilterActive(TypeFilter.STATUS)) filters[allIndex].name
        else filters.filter { it.isChecked }.joinToString(", ") { it.name }
}
