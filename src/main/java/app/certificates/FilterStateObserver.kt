/*
 * Collects filter-list states and drives the loader, the empty view and the adapter. Initial and
 * Loading show the loader and Empty hides it. A non-empty list updates the view model's filters
 * and refreshes the adapter from getFilters for the fragment's typeFilter. Any other value is
 * ignored.
 */
package app.certificates

import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_certificates.presentation.filter.list_filter.CertificatesFilterListFragment
import ru.valvaro.android.feature_certificates.presentation.filter.list_filter.CertificatesFilterState
import ru.valvaro.android.feature_certificates.utils.TypeFilter

class FilterStateObserver<T>(private val fragment: CertificatesFilterListFragment) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        when (value) {
            is CertificatesFilterState.Initial -> {
                fragment.binding.loader.show()
            }

            is CertificatesFilterState.Empty -> {
                fragment.binding.loader.hide()
            }

            is CertificatesFilterState.CertificatesFilterList -> {

                val services = value.services

                if (services.isEmpty()) {

                    // The loader is not hidden on this path. Only showNoData runs.
                    fragment.showNoData()

                } else {

                    fragment.binding.loader.hide()

                    when (fragment.typeFilter) {

                        TypeFilter.STATUS -> fragment.certificatesViewModel.filters.let {
                            // The size-one check lets services be appended only once. After the
                            // first append the list has more than one item, so later emissions
                            // skip this block.
                            if (it.size == 1) {
                                it.addAll(services)
                                // For example, filters [x] and services [a with code 0, b] give
                                // [x, a, b] and allIndex 1. If no item has code 0, indexOf(null)
                                // returns -1 unless the list holds a null.
                                fragment.certificatesViewModel.allIndex =
                                    it.indexOf(it.firstOrNull { item -> item.code == 0 })
                            }
                        }

                        else -> {}
                    }

                    fragment.adapter.apply {
                        items = fragment.certificatesViewModel.getFilters(fragment.typeFilter)
                        // The whole list is replaced, so every row is rebound.
                        notifyDataSetChanged()
                    }
                }
            }

            is CertificatesFilterState.Loading -> {
                fragment.binding.loader.show()
            }
        }
    }

}
