/*
 * Shows a paged list of library card status history, with swipe-to-refresh, a full-screen loader
 * and a no-data placeholder. Dependencies are injected through the navigation-graph-scoped
 * ResultLoader before creation. The view model's state flow is collected by
 * HistoryUiStateCollector, and the adapter's load states go to HistoryStateObserver. The first
 * load is sent only while the view model still reports needsLoad. Retries and swipe refreshes call
 * adapter.refresh directly.
 */
package ru.valvaro.android.feature_library_card.presentation.history

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException
import app.core_ui.listeners.LoaderAdapter
import app.di.findDependencies
import app.fragmentutil.collectWhenStarted
import app.fragmentutil.invokeLogoutCallbacks
import app.di.providers.ViewModelFactory
import javax.inject.Inject
import quavovan.CardStatusHistoryAdapter
import quavovan.HistoryStateObserver
import quavovan.HistoryUiStateCollector
import loader.ResultLoader
import ru.valvaro.android.feature_library_card.databinding.FragmentLibraryCardHistoryBinding
import ru.valvaro.android.yanao.R

class LibraryCardHistoryFragment : BaseFragment<FragmentLibraryCardHistoryBinding>(
    FragmentLibraryCardHistoryBinding::inflate
) {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private val historyViewModel by viewModels<LibraryCardHistoryViewModel> { viewModelFactory }
    private val sharedViewModel: ResultLoader by navGraphViewModels(R.id.nav_graph_library_card_feature)
    val adapter: CardStatusHistoryAdapter by lazy(LazyThreadSafetyMode.NONE) { CardStatusHistoryAdapter() }
    private var stateObserver: HistoryStateObserver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModelFactory is set before historyViewModel
        // is first read.
        sharedViewModel.provide(*findDependencies())
            .injectHistory(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        collectWhenStarted(historyViewModel.stateFlow, HistoryUiStateCollector(this))
        // The footer adapter shows the paging append load state below the history items.
        binding.listHistory.adapter = adapter.withLoadStateFooter(LoaderAdapter())
        binding.listHistory.itemAnimator = null
        // The listener is kept in a field so onDestroyView can remove it. The adapter lives as
        // long as the fragment, not the view.
        adapter.addLoadStateListener(HistoryStateObserver(this).also { stateObserver = it })
        binding.refresherHistory.apply {
            setOnRefreshListener { onRetry() }
            setColorSchemeColors(resources.getColor(R.color.primary, null))
        }
        // After the first page emission needsLoad is false, so a recreated view does not request a
        // second load from the view model.
        if (historyViewModel.needsLoad) {
            showLoader()
            historyViewModel.sendAction(HistoryAction.LoadHistory)
        }
    }

    /**
     * Отвязывает adapter от списка
     */
    override fun onDestroyView() {
        // Detaching here lets the fragment-owned adapter outlive this view without staying
        // attached to the destroyed RecyclerView.
        binding.listHistory.adapter = null
        stateObserver?.let { adapter.removeLoadStateListener(it) }
        stateObserver = null
        super.onDestroyView()
    }
    /**
     * Обработчик результируещего действия в результате ошибки.
     *
     * @param e: [java.lang.Throwable] - класс ошибки
     * @return [Function0]
     */
    fun createErrorAction(e: Throwable): () -> Unit {
        // Any error that is not an AppException gets a no-op action.
        if (e !is AppException) {
            return {}
        }
        // For example, NoConnection or ServerError returns onRetry, which shows the loader and
        // refreshes the adapter.
        return when (e.error) {
            is AppError.NoConnection, is AppError.ServerError -> ::onRetry
            is AppError.NoCard                                -> ::noCardAction
            is AppError.NoUser                                -> ::popBackStackModule
            is AppError.AuthExpired                           -> {
                // This runs as soon as the action is built, not when the returned function is
                // invoked.
                invokeLogoutCallbacks(
                    primaryComponent,
                    secondaryComponent,
                    tertiaryComponent
                )
                ::popBackStackModule
            }
        }
    }

    /**
     * Обрабатывает действие кнопки обновления списка
     *
     */
    private fun onRetry() {
        showLoader()
        adapter.refresh()
    }

    /**
     * Возвращает на предыдущий экран
     *
     */
    private fun noCardAction() {
        findNavController().popBackStack()
    }

    /**
     * Закрывает модуль, возвращаясь до libraryCardMainFragment включительно
     *
     */
    private fun popBackStackModule() {
        findNavController().popBackStack(
            destinationId = R.id.libraryCardMainFragment,
            inclusive = true
        )
    }

    private fun showLoader() {
        // Skips the full-screen loader while the swipe spinner is already showing, so only one
        // indicator appears.
        if (!binding.refresherHistory.isRefreshing) {
            binding.loader.show(animated = false)
        }
    }

    /** Скрывает индикаторы загрузки */
    fun hideLoading() {
        binding.refresherHistory.isRefreshing = false
        binding.loader.hide(animated = false)
    }

    /** Показывает список или заглушку в зависимости от наличия элементов */
    fun updateEmptyState() {
        // The snapshot holds only the items loaded so far, so it is empty before the first page
        // arrives.
        val empty = adapter.snapshot().items.isEmpty()
        binding.listHistory.visibility = if (empty) View.GONE else View.VISIBLE
        binding.layNoData.root.visibility = if (empty) View.VISIBLE else View.GONE
    }
}
