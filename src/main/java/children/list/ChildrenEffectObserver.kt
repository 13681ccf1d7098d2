/*
 * Turns each emitted ChildrenListState into a one-off dialog on the fragment. Loading shows the
 * simple connection-error dialog, and Idle runs the logout callbacks and then shows the
 * app_auth_expire message. Error shows the state's own message, and every other state does
 * nothing. Every branch calls requireContext, so it must only be collected while the fragment is
 * attached.
 */
package children.list

import app.core_ui.listeners.DialogUtils.showConnectionErrorSimple
import app.core_ui.listeners.DialogUtils.showErrorDialog
import app.fragmentutil.invokeLogoutCallbacks
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_children.presentation.children_list.ChildrenListFragment
import ru.valvaro.android.feature_children.presentation.children_list.ChildrenListState
import ru.valvaro.android.yanao.R

class ChildrenEffectObserver(
    private val fragment: ChildrenListFragment
) : FlowCollector<ChildrenListState> {

    override suspend fun emit(effect: ChildrenListState) {

        when (effect) {
            is ChildrenListState.Loading -> {
                showConnectionErrorSimple(fragment.requireContext())
            }

            is ChildrenListState.Idle -> {
                // Logout callbacks run before the dialog appears. The activity goes back to the main
                // screen only when the dialog is dismissed.
                fragment.invokeLogoutCallbacks(fragment.primaryComponent, fragment.secondaryComponent, fragment.tertiaryComponent)
                // Only this dialog's button calls quaternaryComponent.onLoaded; the other dialogs
                // get no button callback.
                showErrorDialog(fragment.requireContext(), fragment.getString(R.string.app_auth_expire), onBtnClick = { fragment.quaternaryComponent.onLoaded() })
            }

            is ChildrenListState.Error -> {
                // Error carries its own text, so no string resource is looked up here.
                showErrorDialog(fragment.requireContext(), effect.message)
            }
            else -> {}
        }
    }
}
