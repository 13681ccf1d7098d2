/*
 * Hosts the services filter screen and links two view models: a nav-graph scoped
 * ProfileStateBuilder that holds the items and the selection shared with the list fragment, and a
 * fragment-scoped ServicesFilterViewModel built by the injected factory. onCreate builds the
 * shared model with the found dependencies before anything reads the factory. On view creation the
 * fragment collects the list model's effects and state through observer objects. onActivityCreated
 * then seeds the list model from the shared list, and pull-to-refresh calls resetFilter, which
 * clears the shared data and asks for a reload.
 */
package ru.valvaro.android.feature_services.presentation.filter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import app.di.findDependencies
import app.di.providers.ViewModelFactory
import app.fragmentutil.collectWhenStarted
import javax.inject.Inject
import ru.valvaro.android.feature_services.databinding.FragmentServicesFilterBinding
import ru.valvaro.android.yanao.R
import app.services.args.ServicesFilterEventObserver
import app.services.args.ServicesFilterStateObserver
import app.profile.form.ProfileStateBuilder

class ServicesFilterFragment : BaseFragment<FragmentServicesFilterBinding>(FragmentServicesFilterBinding::inflate) {
    val viewModel : ProfileStateBuilder by navGraphViewModels(R.id.nav_graph_services_feature)
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private val listViewModel: ServicesFilterViewModel by viewModels { viewModelFactory }

    override fun onViewCreated(view: View) {
        collectWhenStarted(listViewModel.effects, ServicesFilterEventObserver(this))
        collectWhenStarted(listViewModel.state, ServicesFilterStateObserver(this))
        // Pull-to-refresh runs resetFilter, and its spinner takes the primary colour, resolved
        // without a theme.
        binding.refresherServicesFilter.run {
            setOnRefreshListener { resetFilter() }
            setColorSchemeColors(
                resources.getColor(R.color.primary, null),
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // listViewModel is built from viewModelFactory on first access, so it must not be touched
        // (onViewCreated collects it) before this inject call.
        viewModel.build(*findDependencies()).showServicesFilter(this)
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The shared model is marked visible before the list model is seeded below.
        viewModel.visible.value = true
        super.onActivityCreated(savedInstanceState)
        // An empty stored list sends EmptyEvent. Otherwise the stored items pass through
        // unchanged, so three saved items arrive in OnSynchronizedState as those same three.
        if (viewModel.displayMode.value.isEmpty()) {
            listViewModel.handleAction(FilterEvent.EmptyEvent)
        } else
            listViewModel.handleAction(FilterEvent.OnSynchronizedState(viewModel.displayMode.value))
    }

    override fun onDestroyView() {
        // Stops the refresh spinner while the binding is still reachable, before super tears the
        // view down.
        binding.refresherServicesFilter.isRefreshing = false
        super.onDestroyView()
    }

    fun setNoDataVisible(visible: Boolean) {
        // Showing or hiding the no-data layout always ends any loading indicator first.
        hideLoader()
        binding.layNoData.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun hideLoader() {
        binding.loader.hide(animated = false)
        binding.refresherServicesFilter.isRefreshing = false
    }

    fun resetFilter() {
        // Disables the PSU row, then clears the shared list and the selected id before
        // LoadingEvent, so a reload never starts with a stale selection.
        binding.layPSU.isEnabled = false
        viewModel.run {
            displayMode.value = emptyList()
            errorMessage.value = null
        }
        listViewModel.handleAction(FilterEvent.LoadingEvent)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
