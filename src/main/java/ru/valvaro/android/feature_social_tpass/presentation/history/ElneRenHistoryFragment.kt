/*
 * Shows a paged history list that refreshes by swipe and offers a date filter in the toolbar menu.
 * The date range lives in a view model scoped to the navigation graph, so it is shared with the
 * filter screen. In onViewCreated the fragment collects the history view model's state into the
 * adapter. It loads history once when the shared enabled flag is set, then clears the flag. Paging
 * load states drive the loaders, the empty views and the error actions chosen by
 * resolveErrorAction.
 */
package ru.valvaro.android.feature_social_tpass.presentation.history

import adapters.SocialPassHistoryAdapter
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
import androidx.paging.LoadState
import androidx.paging.LoadType
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException
import app.core_ui.listeners.ErrorHandler
import app.core_ui.listeners.LoaderAdapter
import app.fragmentutil.collectWhenStarted
import app.fragmentutil.invokeLogoutCallbacks
import app.profile.filter.DateFilterBuilder
import app.ui.base.BaseFragment
import dates.DateHolder
import app.di.component.featureDependencies
import javax.inject.Inject
import ru.valvaro.android.feature_social_tpass.databinding.FragmentSocialTpassHistoryBinding
import ru.valvaro.android.yanao.R

class ElneRenHistoryFragment : BaseFragment<FragmentSocialTpassHistoryBinding>(
    FragmentSocialTpassHistoryBinding::inflate
), MenuProvider {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created lazily on first access, so viewModelFactory must already be set by the time
     * onViewCreated reads the state flow.
     */
    private val historyViewModel: ElneRenHistoryViewModel by viewModels { viewModelFactory }

    /**
     * Scoped to the social pass navigation graph, so the same instance and its date fields are
     * kept across the filter screen and this one.
     */
    private val filterViewModel: DateFilterBuilder by navGraphViewModels(R.id.nav_graph_social_tpass_feature)

    /**
     * Nullable so onDestroyView can release it; each later use goes through a safe call and does
     * nothing once the view is gone.
     */
    private var adapter: SocialPassHistoryAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        collectWhenStarted(historyViewModel.stateFlow) { state -> onViewState(state) }
        adapter = SocialPassHistoryAdapter()

        // The footer adapter shows paging progress below the last item, while initial loads use
        // the full-screen loader.
        requireBinding().listHistory.adapter = adapter?.withLoadStateFooter(LoaderAdapter())
        requireBinding().listHistory.itemAnimator = null

        // Any refresh state other than Loading ends the loading UI and rechecks the empty view; a
        // refresh Error also passes the throwable to ErrorHandler with its resolved action as the
        // callback.
        adapter?.addLoadStateListener { loadState ->
            if (loadState.refresh !is LoadState.Loading) {
                hideLoader()
                updateEmptyView()
            }
            (loadState.refresh as? LoadState.Error)?.let { state ->
                ErrorHandler.handleError(state.error, requireContext(), LoadType.REFRESH) { resolveErrorAction(state.error).invoke() }
            }
        }
        requireBinding().refresherElneRenHistory.setOnRefreshListener {
            showLoader()
            adapter?.refresh()
        }
        requireBinding().refresherElneRenHistory.setColorSchemeColors(
            requireBinding().refresherElneRenHistory.resources.getColor(R.color.primary, null)
        )

        // Tied to viewLifecycleOwner, so the menu is removed when the view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)

        // The load is requested only when the shared flag is set. Resetting the flag means a
        // recreated view does not reload until enabled is set true again.
        if (filterViewModel.enabled) {
            showLoader()
            historyViewModel.sendAction(
                HistoryEvent.LoadHistory(
                    DateHolder(filterViewModel.fromText, filterViewModel.toText)
                )
            )
            filterViewModel.enabled = false
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.action_socialTPassHistoryFragment_to_tripHistoryFilterFragment -> {
                findNavController().navigate(R.id.action_socialTPassHistoryFragment_to_tripHistoryFilterFragment)
                true
            }
            else -> false
        }
    }

    override fun onMenuClosed(menu: Menu) {
        // Do nothing
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_trips_history_filter, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
        // Uses the active icon when hasNoFilter() returns true, that is, when both fromText and
        // toText are non-blank.
        menu.getItem(DEFAULT_INDEX).setIcon(
            (R.drawable.ic_filter_active).takeIf {
                hasNoFilter()
            } ?: R.drawable.ic_filter
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so whatever it does with this fragment is done before the
        // base class's onCreate and before historyViewModel is first read.
        filterViewModel.build(featureDependencies()).showHistory(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        adapter = null
        super.onDestroyView()
    }

    private fun onViewState(state: HistoryState) {
        when (state) {
            is HistoryState.History -> {
                adapter?.submitData(viewLifecycleOwner.lifecycle, state.list)
            }
            HistoryState.Empty -> {
                hideLoader()
            }
        }
    }

    fun resolveErrorAction(throwable: Throwable): () -> Unit {
        if (throwable !is AppException) return {}
        // For AuthExpired, the logout callbacks run right away while the action is being resolved,
        // not when the returned action is invoked.
        return when (throwable.error) {
            is AppError.NoConnection,
            is AppError.ServerError -> ::onRetry
            is AppError.NoCard -> ::noCardAction
            is AppError.AuthExpired -> {
                invokeLogoutCallbacks(primaryComponent, secondaryComponent, tertiaryComponent)
                ::popBackStackModule
            }
            else -> {
                {}
            }
        }
    }

    private fun onRetry() {
        showLoader()
        adapter?.refresh()
    }

    private fun noCardAction() {
        findNavController().navigateUp()
    }

    private fun popBackStackModule() {
        findNavController().popBackStack(
            R.id.socialTPassMainFragment,
            true
        )
    }

    private fun hideLoader() = with(requireBinding()) {
        refresherElneRenHistory.isRefreshing = false
        loader.hide()
    }

    private fun showLoader() = with(requireBinding()) {
        // Avoids showing two progress indicators when the swipe refresh spinner is already
        // running.
        if (!refresherElneRenHistory.isRefreshing) loader.show()
    }

    /**
     * Snapshot holds only the items loaded so far. The visible view depends on hasNoFilter(): true
     * toggles layNoFilterData, false toggles layNoData.
     */
    private fun updateEmptyView() {
        val items = adapter?.snapshot() ?: emptyList()
        if (hasNoFilter()) {
            requireBinding().layNoFilterData.root.isVisible = items.isEmpty()
        } else {
            requireBinding().layNoData.root.isVisible = items.isEmpty()
        }
    }

    /**
     * Returns true only when both bounds are non-blank; a null, empty or whitespace bound gives
     * false.
     */
    private fun hasNoFilter() = with(filterViewModel) {
        !fromText.isNullOrBlank() && !toText.isNullOrBlank()
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
