/*
 * Shows a paged list of certificates filtered by status and date, and lets the user open a filter
 * screen or a certificate's details. The filter values live in a view model scoped to the
 * navigation graph, so the filter screen and this list share them. When the view is created, the
 * fragment builds a request from those filters and sends it as an action to its own view model.
 * Its state flow goes to UiEventCollector, and the adapter's load states go to LoadStateObserver.
 * Errors are turned into retry, logout-and-back, or no-op callbacks.
 */
package ru.valvaro.android.feature_certificates.presentation.main

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import app.certificates2.CertificateDetailAction
import app.certificates2.CertificatesAdapter
import app.certificates2.LoadStateObserver
import app.certificates2.UiEventCollector
import shared.CertificatesSharedViewModel
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException
import app.core_ui.listeners.LoaderAdapter
import app.di.component.featureDependencies
import app.fragmentutil.collectWhenStarted
import app.fragmentutil.invokeLogoutCallbacks
import javax.inject.Inject
import ru.valvaro.android.feature_certificates.databinding.FragmentCertificatesListBinding
import ru.valvaro.android.feature_certificates.domain.entity.certificates.CertificatesListRequest
import ru.valvaro.android.feature_certificates.utils.TypeFilter
import ru.valvaro.android.yanao.R

class CertificatesListFragment :
    BaseFragment<FragmentCertificatesListBinding>(FragmentCertificatesListBinding::inflate),
    MenuProvider {
    companion object {
        /**
         * Shows one of two empty placeholders, chosen by the filter state and leaving the other
         * one as it is. For example, with the STATUS filter active, no dates set and an empty
         * snapshot, only the no-data layout becomes visible. If any date is set, the
         * no-filter-data layout is updated instead.
         */
        fun updateEmptyViews(fragment: CertificatesListFragment) {
            val items = fragment.adapter.snapshot()
            val filterVm = fragment.filterViewModel
            val isDefaultFilter = filterVm.isFilterActive(TypeFilter.STATUS) &&
                    filterVm.dateFrom == null && filterVm.dateTo == null
            when {
                isDefaultFilter -> {
                    fragment.requireBinding().layNoDataCertificatesList.root.run {
                        visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                    }
                }

                !isDefaultFilter -> {
                    fragment.requireBinding().layNoFilterDataCertificatesList.root.run {
                        visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: CertificatesListViewModel by viewModels { viewModelFactory }

    /**
     * Scoped to the certificates navigation graph, so filter selections made on the filter screen
     * are still here when the user comes back.
     */
    private val filterViewModel: CertificatesSharedViewModel by navGraphViewModels(
        R.id.nav_graph_certificates_feature
    )

    /**
     * Not synchronized, so it must only be touched from the main thread. Tapping an item navigates
     * to its detail destination.
     */
    val adapter by lazy(LazyThreadSafetyMode.NONE) {
        CertificatesAdapter { item ->
            findNavController().navigate(CertificateDetailAction(item))
        }
    }

    /**
     * Held so the listener can be detached in onDestroyView, because the adapter lives as long as
     * the fragment and outlasts the view.
     */
    private var loadStateObserver: LoadStateObserver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that viewModelFactory is set before anything can
        // use the viewModels delegate.
        filterViewModel.component(featureDependencies()).injectCertificatesListFragment(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        collectWhenStarted(
            flow = viewModel.stateFlow,
            collector = UiEventCollector(fragment = this)
        )


        requireBinding().apply {
            listCertificatesList.apply {
                // The footer adapter shows paging load progress below the items, and turning off
                // item animation avoids animating page updates.
                adapter = this@CertificatesListFragment.adapter.withLoadStateFooter(LoaderAdapter())
                itemAnimator = null
            }

            loadStateObserver = LoadStateObserver(
                fragment = this@CertificatesListFragment
            ).also { adapter.addLoadStateListener(it) }

            refresherCertificatesList.apply {
                // Swipe-to-refresh reloads the paged data from the start.
                setOnRefreshListener { adapter.refresh() }
                setColorSchemeColors(
                    resources.getColor(R.color.primary, null)
                )
            }
        }

        // Bound to viewLifecycleOwner, so the menu is removed when the view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)

        // Loads only when at least one status is selected. With none selected there is nothing to
        // request, so the no-filter placeholder is shown and the list is hidden.
        if (filterViewModel.selectedTypes().isNotEmpty()) {
            viewModel.sendAction(
                ListAction.LoadCertificates(
                    CertificatesListRequest(
                        dateStart = filterViewModel.dateFromText.value,
                        dateEnd = filterViewModel.dateToText.value,
                        statusList = filterViewModel.selectedTypes()
                    )
                )
            )
        } else {
            requireBinding().layNoFilterDataCertificatesList.root.isVisible = true
            requireBinding().listCertificatesList.isVisible = false
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.action_certificatesListFragment_to_certificatesFilterFragment -> {
                // The menu item id also serves as the navigation action id.
                findNavController().navigate(menuItem.itemId)
                viewModel.sendAction(ListAction.OpenFilterScreen)
                true
            }

            else -> false
        }
    }

    override fun onDestroyView() {
        // Stops the adapter from calling back into a destroyed view.
        loadStateObserver?.let { adapter.removeLoadStateListener(it) }
        loadStateObserver = null
        super.onDestroyView()
    }

    override fun onMenuClosed(menu: Menu) {}

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        return menuInflater.inflate(R.menu.menu_certificates_filter, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
        val icon = when {
            filterViewModel.isFilterActive(TypeFilter.STATUS) &&
                    filterViewModel.dateFrom == null &&
                    filterViewModel.dateTo == null -> R.drawable.ic_filter

            else -> R.drawable.ic_filter_active
        }
        // Expects the filter item to be the first item in the inflated menu. The active icon shows
        // whenever the filters differ from the default.
        menu.getItem(0).setIcon(icon)
    }

    /**
     * Returns a callback for the error. Connection and server errors give a paging retry. An
     * expired session fires the logout callbacks right away, during this mapping, and returns a
     * back navigation. Anything else gives a no-op.
     */
    fun errorAction(error: Throwable): () -> Unit = when (error) {
        is AppException -> when (error.error) {
            is AppError.NoConnection, is AppError.ServerError -> ::onRetry

            is AppError.AuthExpired -> {
                invokeLogoutCallbacks(primaryComponent, secondaryComponent, tertiaryComponent)
                ::popBackStackModule
            }

            else -> {
                {}
            }
        }

        else -> { -> }
    }

    private fun onRetry() {
        // Shows the full-screen loader first so the retry is visible. adapter.retry repeats only
        // the failed page load.
        showLoading()
        adapter.retry()
    }

    private fun popBackStackModule() {
        findNavController().popBackStack()
    }

    /**
     * Начать индикацию загрузки всего фрагмента.
     */
    fun showLoading(): Unit = with(requireBinding()) {
        // Skips the full-screen loader while the swipe indicator is already spinning, so two
        // indicators are never shown at once.
        if (!refresherCertificatesList.isRefreshing) {
            loaderCertificatesList.show()
        }
    }

    /**
     * Завершить индикацию загрузки всего фрагмента.
     */
    fun hideLoading(): Unit = with(requireBinding()) {
        // Clears both indicators, whichever one started the load.
        refresherCertificatesList.isRefreshing = false
        loaderCertificatesList.hide()
    }
}
