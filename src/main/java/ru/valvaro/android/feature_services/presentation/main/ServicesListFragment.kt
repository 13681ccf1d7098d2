/*
 * Shows a paged, pull-to-refresh list of services with a filter menu item. On view creation it
 * collects the view model's state, wires a ServicesAdapter with a loading footer and a load-state
 * observer, and requests the first load only while the view model still needs one. The filter view
 * model, shared across the services navigation graph, decides through errorMessage whether the
 * filter icon is active and which empty layout appears.
 */
package ru.valvaro.android.feature_services.presentation.main

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException
import app.core_ui.listeners.LoaderAdapter
import app.di.findDependencies
import app.di.providers.ViewModelFactory
import app.fragmentutil.collectWhenStarted
import app.fragmentutil.invokeLogoutCallbacks
import app.profile.form.ProfileStateBuilder
import javax.inject.Inject
import ru.valvaro.android.feature_services.databinding.FragmentServicesListBinding
import ru.valvaro.android.feature_services.domain.entity.ServicesFilterData
import ru.valvaro.android.yanao.R
import services.ServiceDetailsHandler
import services.ServicesAdapter
import services.ServicesEventCollector
import services.ServicesStateObserver

class ServicesListFragment : BaseFragment<FragmentServicesListBinding>(FragmentServicesListBinding::inflate),
    MenuProvider {

    companion object {
        /**
         * Index of the filter item in the inflated menu; onPrepareMenu sets its icon through it.
         */
        const val DEFAULT_VALUE = 0
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created in onViewCreated and cleared in onDestroyView, so it is null whenever no view
     * exists; callers use safe calls.
     */
    var adapter: ServicesAdapter? = null
    private val viewModel: ServicesListViewModel by viewModels { viewModelFactory }

    private val filterViewModel: ProfileStateBuilder by navGraphViewModels(R.id.nav_graph_services_feature)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, handing this fragment to the filter state builder together
        // with the dependencies found for it.
        filterViewModel.build(*findDependencies()).showServicesList(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        collectWhenStarted(viewModel.state, ServicesEventCollector(this))

        with(requireBinding()) {

            adapter = ServicesAdapter(ServiceDetailsHandler(this@ServicesListFragment))
            listServices.adapter = adapter?.withLoadStateFooter(LoaderAdapter())
            listServices.itemAnimator = null
            adapter?.addLoadStateListener(ServicesStateObserver(this@ServicesListFragment))

            refresherServices.setOnRefreshListener { adapter?.refresh() }
            refresherServices.setColorSchemeColors(refresherServices.resources.getColor(R.color.primary, null))

            requireActivity().addMenuProvider(this@ServicesListFragment, viewLifecycleOwner)

            // needsLoad turns false on the first emitted page set, so a recreated view reuses the
            // view model's data instead of starting a new load.
            if (viewModel.needsLoad) {
                showLoader()
                viewModel.sendAction(
                        ServicesListAction.LoadServices(ServicesFilterData(filterViewModel.errorMessage.value)))
            }
        }
    }

    /**
     * Shows the no-filter-data layout when errorMessage is non-empty, otherwise the plain no-data
     * layout; either is visible only while the adapter snapshot is empty, e.g. an empty snapshot
     * with errorMessage "x" makes layNoFilterData visible.
     */
    fun updateEmptyState() {
        val list = adapter?.snapshot() ?: emptyList()
        val filtersError = filterViewModel.errorMessage.value
        val hasFilterErrors = filtersError.isNullOrEmpty().not()

        when (hasFilterErrors) {
            true -> with(requireBinding()) {
                layNoFilterData.root.visibility =
                    if (list.isEmpty()) View.VISIBLE else View.GONE
            }

            false -> with(requireBinding()) {
                layNoData.root.visibility =
                    if (list.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onMenuClosed(menu: Menu) {
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_services_filter, menu)
    }

    /**
     * Swaps the filter icon: a non-null, non-empty errorMessage picks the active icon, while null
     * or empty picks the plain one.
     */
    override fun onPrepareMenu(menu: Menu) {
        val filtersError = filterViewModel.errorMessage.value
        val hasFilterErrors = filtersError.isNullOrEmpty().not()
        val iconsRes = when (hasFilterErrors) {
            true -> R.drawable.ic_filter_active
            false -> R.drawable.ic_filter
        }
        menu.getItem(DEFAULT_VALUE).setIcon(iconsRes)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.action_servicesListFragment_to_servicesFilterFragment -> {
                // The menu item id is also the navigation action id, so it is passed straight to
                // navigate before the OpenFilters action is sent.
                findNavController().navigate(menuItem.itemId, null, null)
                viewModel.sendAction(ServicesListAction.OpenFilters)
                true
            }

            else -> false
        }
    }

    fun showLoader() {
        with(requireBinding()) {
            // While the swipe indicator is already spinning, the centre loader stays hidden, so
            // only one progress indicator shows.
            when (refresherServices.isRefreshing) {
                true -> return@with
                false -> loader.show()
            }
        }
    }

    fun hideLoader() {
        with(requireBinding()) {
            refresherServices.isRefreshing = false
            loader.hide()
        }
    }

    /**
     * Returns a deferred action for the caller to run; for AuthExpired, the logout callbacks run at
     * once, before the returned lambda.
     */
    fun errorAction(throwable: Throwable): () -> Unit {
        // Any throwable that is not an AppException, and any AppError other than the three
        // handled, yields a no-op lambda.
        return when (throwable) {
            is AppException -> {
                when (throwable.error) {
                    is AppError.NoConnection, is AppError.ServerError -> {
                        // For connection and server errors, the returned lambda shows the loader
                        // and retries the failed page load.
                        return {
                            showLoader()
                            adapter?.retry()
                        }
                    }

                    is AppError.AuthExpired -> {
                        invokeLogoutCallbacks(primaryComponent, secondaryComponent, tertiaryComponent)
                        return {
                            findNavController().popBackStack()
                        }
                    }

                    else -> return {}
                }
            }

            else -> return {}
        }
    }
}
