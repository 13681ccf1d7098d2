/*
 * Shows the paged list of debt books, with swipe-to-refresh, a full-screen loader and an
 * empty-data placeholder. Dependencies are injected before the view model is first read, and the
 * view model's state flow is collected once the view exists. The adapter gets a load-state footer,
 * and its load states go to an observer built with this fragment. Load errors are mapped to
 * deferred actions that either retry the adapter or leave the screen.
 */
package ru.valvaro.android.feature_library_card.presentation.debt

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import loader.ResultLoader
import app.di.findDependencies
import app.fragmentutil.collectWhenStarted
import app.fragmentutil.invokeLogoutCallbacks
import javax.inject.Inject
import selmeren.BookDataAdapter
import selmeren.DebtListStateObserver
import selmeren.DebtUiStateConsumer
import selmeren.OpenBookDetailsAction
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException
import app.core_ui.listeners.LoaderAdapter
import app.di.providers.ViewModelFactory
import ru.valvaro.android.feature_library_card.databinding.FragmentLibraryCardDebtListBinding
import ru.valvaro.android.yanao.R

class LibraryCardDebtListFragment :
    BaseFragment<FragmentLibraryCardDebtListBinding>(FragmentLibraryCardDebtListBinding::inflate) {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    var debtAdapter: BookDataAdapter? = null

    /**
     * Created through the injected factory, so viewModelFactory must be set before this delegate
     * is first read in onViewCreated.
     */
    private val viewModel: LibraryCardDebtViewModel by viewModels { viewModelFactory }
    /**
     * Scoped to the library card navigation graph, so destinations in that graph share one
     * instance.
     */
    private val loaderViewModel: ResultLoader by navGraphViewModels(
        R.id.nav_graph_library_card_feature
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the injected factory is ready before anything the
        // superclass triggers.
        loaderViewModel.provide(*findDependencies()).injectDebtList(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // Calls through debtAdapter?. do nothing until onViewCreated builds a new adapter.
        debtAdapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View) {
        collectWhenStarted(viewModel.stateFlow, DebtUiStateConsumer(this))

        debtAdapter = BookDataAdapter(OpenBookDetailsAction(this))
        requireBinding().listDebt.run {
            // The list holds the combined adapter with the footer, not debtAdapter itself.
            adapter = debtAdapter?.withLoadStateFooter(LoaderAdapter())
            itemAnimator = null
        }
        debtAdapter?.addLoadStateListener(DebtListStateObserver(this))
        requireBinding().refresherDebt.apply {
            setOnRefreshListener {
                // In the view model each LoadDebts cancels the previous collection and starts a
                // new paging stream.
                viewModel.sendAction(DebtAction.LoadDebts)
            }
            setColorSchemeColors(
                resources.getColor(R.color.primary, null)
            )
        }
        // isFirstLoad turns false only when the first page data arrives, so a recreated view
        // reuses the cached stream instead of loading again.
        if (viewModel.isFirstLoad) {
            showLoader()
            viewModel.sendAction(DebtAction.LoadDebts)
        }
    }

    // Picks what to do after the given load error has been reported.
    fun errorAction(throwable: Throwable): () -> Unit {
        // Errors other than AppException map to a no-op.
        if (throwable !is AppException) return {}
        // As an expression, this when must cover every AppError case.
        return when (throwable.error) {
            is AppError.NoCard -> {
                {
                    findNavController().navigateUp()
                }
            }

            is AppError.NoConnection -> {
                {
                    showLoader()
                    // Retries the failed page load, showing the loader first unless the swipe
                    // indicator is active.
                    debtAdapter?.retry()
                }
            }

            is AppError.NoUser -> {
                {
                    // Pops back to the main card screen and removes it too.
                    findNavController().popBackStack(R.id.libraryCardMainFragment, true)
                }
            }

            is AppError.ServerError -> {
                {
                    showLoader()
                    debtAdapter?.retry()
                }
            }

            is AppError.AuthExpired -> {
                // Logout callbacks run now, when the action is chosen; only the navigation waits
                // for the returned lambda.
                invokeLogoutCallbacks(primaryComponent, secondaryComponent, tertiaryComponent)
                return {
                    findNavController().popBackStack(R.id.libraryCardMainFragment, true)
                }
            }
        }
    }

    fun updateEmptyState(fragment: LibraryCardDebtListFragment = this): Unit = with(fragment) {
        // Uses only the items loaded so far; with no adapter, the list counts as empty and the
        // placeholder is shown.
        val list = debtAdapter?.snapshot() ?: emptyList()
        requireBinding().apply {
            listDebt.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
            layNoData.root.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    fun hideLoading(fragment: LibraryCardDebtListFragment = this): Unit = with(fragment) {
        requireBinding().apply {
            // Clears both indicators, whichever one was showing.
            refresherDebt.isRefreshing = false
            loader.hide()
        }
    }

    // The full-screen loader is skipped while the swipe refresh indicator is shown.
    fun showLoader() = with(requireBinding()) {
        if (!refresherDebt.isRefreshing) {
            loader.show()
        }
    }

}
