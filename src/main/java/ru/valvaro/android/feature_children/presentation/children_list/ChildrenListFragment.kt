/*
 * Shows the children list screen. In onCreate it asks the nav-graph scoped controller to build a
 * presenter from feature dependencies and show this list. In onViewCreated it sends the view
 * model's state and its one-off effects to observers tied to this fragment.
 */
package ru.valvaro.android.feature_children.presentation.children_list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import feature.children.ChildrenListController
import children.list.ChildrenEffectObserver
import children.list.ChildrenListAdapter
import children.list.ChildrenListViewModel
import children.list.ChildrenStateObserver
import app.di.component.featureDependencies
import app.fragmentutil.collectWhenStarted
import javax.inject.Inject
import ru.valvaro.android.feature_children.databinding.FragmentChildrenListBinding
import ru.valvaro.android.yanao.R

class ChildrenListFragment : BaseFragment<FragmentChildrenListBinding>(BindingInflater.instance) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * viewModelFactory is lateinit, and this delegate reads it on first access, so that access
     * must come after injection.
     */
    private val childrenViewModel by viewModels<ChildrenListViewModel> { viewModelFactory }

    /**
     * The view model is scoped to the children nav graph, so it outlives this fragment while the
     * graph stays on the back stack.
     */
    private val navViewModel by navGraphViewModels<ChildrenListController>(R.id.nav_graph_children_feature)

    val adapter by lazy { ChildrenListAdapter(ChildSelectedHandler(this)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The nav-graph scoped controller supplies this fragment's dependencies before creation
        navViewModel.createPresenter(featureDependencies()).showChildrenList(this)

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        initObservers()

        navViewModel.childrenList = null
    }

    private fun initObservers() {
        collectWhenStarted(childrenViewModel.stateFlow, ChildrenStateObserver(this))
        collectWhenStarted(childrenViewModel.effects, ChildrenEffectObserver(this))
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
