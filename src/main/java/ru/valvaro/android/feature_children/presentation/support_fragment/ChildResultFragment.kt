/*
 * Shows the outcome of a block or activate request for a child from three arguments: the status,
 * whether it was an activation, and whether it succeeded. On success it writes the new status into
 * the ChildrenListController scoped to the children nav graph, so other screens in that graph see
 * it. It then picks the icon and text from the two flags.
 */
package ru.valvaro.android.feature_children.presentation.support_fragment

import android.view.View
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import ui.click.ChildResultBackClick
import app.core_ui.listeners.DialogUtils
import ru.valvaro.android.feature_children.databinding.FragmentChildResultBinding
import ru.valvaro.android.yanao.R
import kotlin.jvm.internal.Ref
import feature.children.ChildrenListController

class ChildResultFragment :
    BaseFragment<FragmentChildResultBinding>(ChildResultInflater) {

    private val viewModel: ChildrenListController by navGraphViewModels(R.id.nav_graph_children_feature)
    /**
     * Bundle.getInt yields 0 for a missing key, so this is null only when the fragment has no
     * arguments at all.
     */
    private val childStatus: Int? by lazy {
        arguments?.getInt("ARGS_CHILD_STATUS")
    }
    private val activate: Boolean by lazy {
        arguments?.getBoolean("ARGS_CHILD_ACTIVATE", false) ?: false
    }
    private val result: Boolean by lazy {
        arguments?.getBoolean("ARGS_CHILD_RESULT", false) ?: false
    }

    override fun onViewCreated(view: View) {

        // Without arguments, only an error dialog is shown, and no listener or content is set.
        if (childStatus == null) {
           DialogUtils.showErrorDialog(requireContext())
        } else {

            binding!!.apply {

                val okClickState = Ref.LongRef()
                btnOk.setOnClickListener(
                    ChildResultBackClick(
                        okClickState,
                        this@ChildResultFragment
                    )
                )

                if (result) {

                    // copy is skipped when childrenList is null, so the list stays null and the
                    // status is dropped.
                    childStatus?.let { status ->
                        viewModel.childrenList = viewModel.childrenList?.copy(childStatus = status)
                    }

                    imageIcon.setImageResource(R.drawable.ic_status_success)

                    // The two flags give four texts; for example, result true and activate false
                    // shows the success icon with child_block_success.
                    if (activate) {
                        textContent.text = getString(R.string.child_activate_success)
                    } else {
                        textContent.text = getString(R.string.child_block_success)
                    }

                } else {

                    imageIcon.setImageResource(R.drawable.ic_status_failure)

                    if (activate) {
                        textContent.text = getString(R.string.child_activate_failure)
                    } else {
                        textContent.text = getString(R.string.child_block_failure)
                    }
                }
            }
        }
    }
}
