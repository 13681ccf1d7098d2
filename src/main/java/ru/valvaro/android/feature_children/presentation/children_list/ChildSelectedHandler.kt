/*
 * Handles a tap on a ChildrenListData item: its childId goes into a bundle, and the fragment's nav
 * controller follows the children-list-to-child-menu action.
 */
package ru.valvaro.android.feature_children.presentation.children_list

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import ru.valvaro.android.feature_children.domain.entity.ChildrenListData
import ru.valvaro.android.yanao.R

class ChildSelectedHandler(private val fragment: ChildrenListFragment) : (ChildrenListData) -> Unit {

    override fun invoke(item: ChildrenListData) {
        val context = fragment

        val bundle = bundleOf(
            "ARGS_CHILD_ID" to item.childId
        )

        // Passing null options keeps the action's own navigation settings.
        context.findNavController().navigate(R.id.action_childrenList_to_childMenu, bundle, null)
    }
}
