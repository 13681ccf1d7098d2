/*
 * Collects one-off child menu effects and shows a dialog for each on the fragment's context. Each
 * value is cast to ChildEffect, so a value of another type throws a ClassCastException.
 */
package childmenu

import app.core_ui.listeners.DialogUtils
import app.fragmentutil.invokeLogoutCallbacks
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_children.presentation.child.ChildEffect
import ru.valvaro.android.feature_children.presentation.child.ChildMenuFragment
import ru.valvaro.android.yanao.R

class ChildMenuEventObserver<T>(private val fragment: ChildMenuFragment) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Dismiss shows a plain connection error. ShowMessage shows the effect's message with a
        // retry that does nothing.
        when (val effect = value as ChildEffect) {
            is ChildEffect.Dismiss -> DialogUtils.showConnectionErrorSimple(fragment.requireContext())
            is ChildEffect.NavigateBack -> {
                // Runs the logout callbacks on the fragment's three components first. It then
                // shows the auth-expired dialog, whose retry calls the fragment's retry.
                fragment.invokeLogoutCallbacks(
                    fragment.primaryComponent,
                    fragment.secondaryComponent,
                    fragment.tertiaryComponent
                )
                DialogUtils.showRetryError(
                    fragment.requireContext(),
                    fragment.getString(R.string.app_auth_expire),
                    ChildMenuRetryAction(fragment)
                )
            }
            is ChildEffect.ShowMessage -> DialogUtils.showRetryError(
                fragment.requireContext(),
                effect.message,
            ) {}
        }
    }
}
