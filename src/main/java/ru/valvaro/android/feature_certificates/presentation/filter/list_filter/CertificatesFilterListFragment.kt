/*
 * Shows one filter list of the certificates feature as checkboxes, chosen by the typeFilter
 * navigation argument. The options live in the nav-graph-scoped shared view model, so the screens
 * of that graph see the same selection; this fragment reads them through getFilters and edits them
 * in place. On view creation it either asks its own view model to Load options or shows the stored
 * ones at once, and separate observer objects handle the state and effects of that view model.
 * Checkbox changes go through ToggleItemHandler, which rewrites the shared list and then rebinds
 * the whole adapter.
 */
package ru.valvaro.android.feature_certificates.presentation.filter.list_filter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.certificates.CertificatesFilterListFragmentArgs
import app.certificates.FilterEffectObserver
import app.certificates.FilterListAdapter
import app.certificates.FilterStateObserver
import app.fragmentutil.collectWhenStarted
import app.ui.base.BaseFragment
import app.di.component.featureDependencies
import filter.FilterData2
import ru.valvaro.android.feature_certificates.databinding.FragmentCertificatesFilterListBinding
import ru.valvaro.android.feature_certificates.utils.TypeFilter
import ru.valvaro.android.yanao.R
import shared.CertificatesSharedViewModel

class CertificatesFilterListFragment :
    BaseFragment<FragmentCertificatesFilterListBinding>(FragmentCertificatesFilterListBinding::inflate) {

    /**
     * Set by the injection in onCreate; the viewModels delegate reads it on first access, so
     * viewModel must not be used before injection.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: CertificatesFilterViewModel by viewModels { viewModelFactory }

    /**
     * Scoped to the certificates navigation graph, so it outlives this fragment, keeps the filter
     * lists and supplies the DI component.
     */
    val certificatesViewModel: CertificatesSharedViewModel
            by navGraphViewModels(R.id.nav_graph_certificates_feature)

    private val args by navArgs<CertificatesFilterListFragmentArgs>()

    val adapter by lazy(LazyThreadSafetyMode.NONE) { FilterListAdapter(onCheckedChange = ToggleItemHandler(this)) }

    val typeFilter: TypeFilter get() = args.typeFilter

    override fun onCreate(savedInstanceState: Bundle?) {
        certificatesViewModel.component(featureDependencies()).injectCertificatesFilterListFragment(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must come before the Load action below, because the view model picks what to fetch from
        // typeFilter.
        viewModel.typeFilter = typeFilter
        requireBinding().listFilter.adapter = adapter
        collectWhenStarted(viewModel.stateFlow, FilterStateObserver(this))
        collectWhenStarted(viewModel.effects, FilterEffectObserver(this))
        // A single item means the list has not been loaded yet
        if (certificatesViewModel.getFilters(typeFilter).size == 1) viewModel.sendAction(CertificatesFilterAction.Load)
        else {
            // The options are already stored, so they are shown without fetching and the whole
            // list is redrawn.
            adapter.items = certificatesViewModel.getFilters(typeFilter)
            adapter.notifyDataSetChanged()
        }
    }

    fun showNoData() {
        requireBinding().loader.hide()
        requireBinding().layNoData.root.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Code of the "all" item in the status list; items with any other code are single
         * statuses.
         */
        private const val DEFAULT_VALUE = 0
    }

    private class ToggleItemHandler(
        private val fragment: CertificatesFilterListFragment
    ) : (FilterData2, Boolean) -> Unit {

        override fun invoke(item: FilterData2, checked: Boolean) {
            val certificatesViewModel = fragment.certificatesViewModel
            // Only the status filter has toggle logic; for other types a toggle just refreshes the
            // adapter.
            when (fragment.typeFilter) {
                TypeFilter.STATUS -> {
                    // Edits the shared list in place, so the selection is kept in the shared view
                    // model rather than only in the adapter.
                    certificatesViewModel.filters.let { services ->
                        if (item.code != DEFAULT_VALUE) {
                            // A single status: its entry is replaced by a copy with the new flag,
                            // then the "all" entry at allIndex is recomputed. Example: all(0), 1
                            // checked, 2 unchecked; checking 2 leaves every non-zero item checked,
                            // so "all" becomes checked; unchecking 1 afterwards unchecks "all".
                            var allChecked = true
                            services.find { it.code == item.code }
                                .let { services[services.indexOf(it)] = FilterData2(item.code, item.name, checked) }
                            // The "all" item is checked only when every other item is checked
                            if (checked) {
                                services.forEach { if (it.code != DEFAULT_VALUE && !it.isChecked) allChecked = false }
                                services[certificatesViewModel.allIndex] =
                                    FilterData2(services[certificatesViewModel.allIndex].code, services[certificatesViewModel.allIndex].name, allChecked)
                            } else services[certificatesViewModel.allIndex] =
                                FilterData2(services[certificatesViewModel.allIndex].code, services[certificatesViewModel.allIndex].name, false)
                        } else {
                            // The "all" item toggles every item
                            if (checked) services.forEach { it.isChecked = true }
                            else services.forEach { it.isChecked = false }
                        }
                    }
                }
                else -> {}
            }
            // Runs for every filter type: the adapter reloads from the shared view model and
            // redraws fully, since one toggle can change the "all" item too.
            fragment.adapter.apply {
                items = certificatesViewModel.getFilters(fragment.typeFilter)
                notifyDataSetChanged()
            }
        }

    }
}
