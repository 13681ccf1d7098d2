/*
 * Hosts the child menu screen. It first hands this fragment to the presenter of the graph-scoped
 * ChildrenListController, then drives its own ChildMenuViewModel. When the view is created, that
 * ViewModel's state and effects are collected through ChildMenuStateObserver and
 * ChildMenuEventObserver, and a LoadChild action carries the child id from the arguments. retry
 * sends the same action again.
 */
package ru.valvaro.android.feature_children.presentation.child

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseFragment
import app.fragmentutil.collectWhenStarted
import childmenu.ChildMenuEventObserver
import childmenu.ChildMenuStateObserver
import app.di.component.featureDependencies
import feature.children.ChildrenListController
import javax.inject.Inject
import ru.valvaro.android.feature_children.databinding.FragmentChildMenuBinding
import ru.valvaro.android.yanao.R

class ChildMenuFragment : BaseFragment<FragmentChildMenuBinding>(ChildMenuBindingInflater) {

    companion object {
        @JvmField
        val defaultValue = 0
    }

    private val owner by lazy(LazyThreadSafetyMode.NONE) { this }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory comes from the injected viewModelFactory, so that field must be set before
     * menuViewModel is first read in onViewCreated, or the lateinit read throws. Extras fall back
     * to CreationExtras.Empty when the owner has no default factory.
     */
    private val menuViewModel: ChildMenuViewModel by createViewModelLazy(
            ChildMenuViewModel::class,
            storeProducer = { owner.viewModelStore },
            extrasProducer = {
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                        ?: CreationExtras.Empty
            },
            factoryProducer = { viewModelFactory }
    )
    
    private val backStackEntry by lazy { findNavController().getBackStackEntry(R.id.nav_graph_children_feature) }
    val childViewModel: ChildrenListController by createViewModelLazy(
            ChildrenListController::class,
            storeProducer = { backStackEntry.viewModelStore },
            extrasProducer = { backStackEntry.defaultViewModelCreationExtras },
            factoryProducer = { backStackEntry.defaultViewModelProviderFactory }
    )

    /**
     * Null only when the fragment has no arguments; a Bundle lacking the key yields 0, which
     * passes the non-null check in ChildMenuViewModel.
     */
    private val childId by lazy { arguments?.getInt("ARGS_CHILD_ID") }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, so the back stack entry and ChildrenListController are
        // resolved at this point.
        childViewModel.createPresenter(featureDependencies()).showChildMenu(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        collectWhenStarted(menuViewModel.stateFlow, ChildMenuStateObserver(this))
        collectWhenStarted(menuViewModel.effects, ChildMenuEventObserver(this))
        menuViewModel.sendAction(ChildAction.LoadChild(childId = childId))
    }

    /** Loads the child again (the retry of the session-expired dialog). */
    fun retry() = menuViewModel.sendAction(ChildAction.LoadChild(childId = childId))
}
