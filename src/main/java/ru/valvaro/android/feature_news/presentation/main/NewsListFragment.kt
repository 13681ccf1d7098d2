/*
 * Shows a paged news list. In onCreate it binds dependencies through a view model shared across
 * the news navigation graph, which keeps the injector, so the injector is created only while that
 * view model holds none. onViewCreated collects the screen view model's state flow and wires a
 * NewsAdapter with a load-state footer and a load-state observer. It sends LoadEvent on
 * pull-to-refresh and on first display when shouldLoad is true. The companion helpers switch
 * between the list and the no-data layout and hide both loading indicators.
 */
package ru.valvaro.android.feature_news.presentation.main

import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import app.base.BaseViewModel
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException
import app.core_ui.listeners.DividerDecoration
import app.core_ui.listeners.LoaderAdapter
import app.di.ComponentFactory
import app.di.providers.ViewModelFactory
import app.fragmentutil.collectWhenStarted
import app.news.NewsListCallback
import app.news.NewsListFragmentInjector
import app.news.ui.NewsAdapter
import app.news.ui.NewsEventCollector
import app.news.ui.NewsStateObserver
import app.news.ui.OpenNewsDetailsHandler
import app.ui.base.BaseFragment
import javax.inject.Inject
import ru.valvaro.android.core_ui.AppLoader
import ru.valvaro.android.feature_news.databinding.FragmentNewsListBinding
import ru.valvaro.android.yanao.R

/**
 * Экран списка новостей.
 */
class NewsListFragment :
    BaseFragment<FragmentNewsListBinding>(FragmentNewsListBinding::inflate) {

    /**
     * This must be set before viewModel is first read, because the viewModels delegate asks this
     * factory for the view model on first access.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Non-null only between onViewCreated and onDestroyView, so every use goes through a safe
     * call.
     */
    var adapter: NewsAdapter? = null

    private val viewModel: NewsListViewModel by viewModels { viewModelFactory }

    /**
     * Scoped to the news navigation graph, so it outlives this fragment while the graph stays on
     * the back stack.
     */
    private val sharedViewModel: BaseViewModel by navGraphViewModels(R.id.nav_graph_news_feature)

    override fun onCreate(savedInstanceState: Bundle?) {
        with(sharedViewModel) {
            initCoreComponents(ComponentFactory.componentOf(this@NewsListFragment))
            // Компонент фичи создаётся один раз и затем внедряет зависимости во фрагмент.
            if (state == null) {
                state = NewsListFragmentInjector(secondComponent!!)
            }
            state!!.bindNewsList(this@NewsListFragment)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View) {
        collectWhenStarted(viewModel.stateFlow, NewsEventCollector(this))

        adapter = NewsAdapter(OpenNewsDetailsHandler(this))

        with(binding) {
            // The adapter is wrapped with a LoaderAdapter footer that shows the paging load state
            // at the end of the list.
            listNews.adapter = adapter?.withLoadStateFooter(LoaderAdapter())
            listNews.addItemDecoration(
                DividerDecoration(
                    AppCompatResources.getDrawable(requireContext(), R.drawable.divider_light_gray)
                )
            )
            listNews.itemAnimator = null
            adapter?.addLoadStateListener(NewsStateObserver(this@NewsListFragment))

            refresherNews.run {
                setOnRefreshListener { viewModel.sendAction(NewsListEvent.LoadEvent) }
                setColorSchemeColors(resources.getColor(R.color.primary, null))
            }
        }

        // The initial load is sent only when shouldLoad is true; later loads come from
        // pull-to-refresh.
        if (viewModel.shouldLoad) {
            showLoader()
            viewModel.sendAction(NewsListEvent.LoadEvent)
        }
    }

    /**
     * Returns the action to run for an error. An AppException with NoConnection or ServerError
     * gives a lambda that shows the loader and retries the failed paging load. Any other error,
     * including a Throwable that is not an AppException, gives a no-op.
     */
    fun mapError(e: Throwable): () -> Unit =
        when ((e as? AppException)?.error) {
            is AppError.NoConnection, is AppError.ServerError -> {
                {
                    showLoader()
                    adapter?.retry()
                }
            }
            else -> {
                {}
            }
        }

    private fun showLoader() {
        with(binding) {
            // The central loader is skipped during pull-to-refresh, so only one indicator shows at
            // a time.
            if (!refresherNews.isRefreshing) loader.show()
        }
    }

    companion object {

        const val DEFAULT_VALUE = 0

        /**
         * Decides from the items loaded so far; a null adapter counts as empty. For example, an
         * empty snapshot hides the list and shows the no-data layout.
         */
        fun NewsListFragment.updateEmptyState() {
            val list = adapter?.snapshot() ?: emptyList()

            with(binding) {
                listNews.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
                layNoData.root.visibility = if (list.isNotEmpty()) View.GONE else View.VISIBLE
            }
        }

        /**
         * Clears both indicators, whichever of them was shown.
         */
        fun NewsListFragment.hideLoading() = with(binding) {
            refresherNews.isRefreshing = false
            loader.hide()
        }
    }
}
