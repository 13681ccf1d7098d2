/*
 * Renders each State on the fragment's view. The loader follows state.loading, and either the list
 * or the no-children layout is shown depending on whether childrenList has items. The list then
 * goes to the fragment's adapter.
 */
package children.list

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_children.presentation.children_list.ChildrenListFragment

class ChildrenStateObserver(
    private val fragment: ChildrenListFragment
) : FlowCollector<State> {

    override suspend fun emit(state: State) {
        // The !! throws if a state arrives while the fragment has no binding.
        val binding= fragment.binding!!
        if (state.loading) {
            binding.loader.run { show() }
        } else {
            binding.loader.run { hide() }
        }
        val hasChildren = state.childrenList.isNotEmpty()
        binding.listChildren.visibility = if (hasChildren) View.VISIBLE else View.GONE
        binding.layoutNoChildren.root.visibility = if (hasChildren) View.GONE else View.VISIBLE
        binding.listChildren.adapter = fragment.adapter
        fragment.adapter.submitList(state.childrenList)
    }
}
