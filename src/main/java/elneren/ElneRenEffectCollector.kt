/*
 * Turns each collected ElneRenMainState into an error dialog over the no-data layout. The dialog's
 * action depends on the state: LoadingState retries through RefreshLambda, ContentState offers a
 * connection retry through RetryLambda, and EmptyState and NoUser go up one navigation level.
 * InitialState first runs the logout callbacks on the primary, secondary and tertiary components.
 * It then shows the session-expired string, and that dialog's action reloads through
 * ReloadElneRenAction. Every branch reads the fragment's binding and context, so values must
 * arrive while its view exists.
 */
package elneren

import android.view.View
import app.core_ui.listeners.DialogUtils
import app.fragmentutil.invokeLogoutCallbacks
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_social_tpass.presentation.main.RefreshLambda
import ru.valvaro.android.feature_social_tpass.presentation.main.RetryLambda
import ru.valvaro.android.feature_social_tpass.presentation.main.ElneRenMainFragment
import ru.valvaro.android.feature_social_tpass.presentation.main.ElneRenMainState
import ru.valvaro.android.yanao.R

class ElneRenEffectCollector<T >(
    private val fragment: ElneRenMainFragment
) : FlowCollector<T > {

    override suspend  fun emit(value: T ) {

        with(fragment) {
            // A value that is not a ElneRenMainState throws on this cast.
            val state = value as ElneRenMainState

            with(binding) {

                // Before any branch runs, the loader is hidden and the no-data layout is shown, so
                // every dialog opens over the empty layout.
                loader.hide()
                layNoData.root.setVisibility(View.VISIBLE)

                when (state) {
                    is ElneRenMainState.LoadingState -> {

                        val action = RefreshLambda(fragment)

                        // The null second argument gives this dialog no message of its own, unlike
                        // the NoUser branch.
                        DialogUtils.showRetryError(requireContext(), null, action)
                    }
                    is ElneRenMainState.ContentState -> {

                        DialogUtils.showConnectionErrorWithRetry(
                            requireContext(),
                            RetryLambda(fragment)
                        )
                    }
                    is ElneRenMainState.EmptyState -> {

                        // NavigateBackAction and the NoUser branch's NavigateUpAction both call
                        // navigateUp, so both dialogs pop one level.
                        DialogUtils.showErrorDialog(
                            requireContext(),
                            null,
                            NavigateBackAction(fragment)
                        )
                    }
                    is ElneRenMainState.NoUser -> {

                        // Only this state carries its own message into the dialog.
                        DialogUtils.showErrorDialog(
                            requireContext(),
                            state.message,
                            NavigateUpAction(fragment)
                        )
                    }
                    is ElneRenMainState.InitialState -> {

                        // Logout callbacks run before the session-expired dialog, whose action
                        // calls quaternaryComponent.onLoaded().
                        invokeLogoutCallbacks(
                            primaryComponent,
                            secondaryComponent,
                            tertiaryComponent
                        )
                        DialogUtils.showErrorDialog(
                            requireContext(),
                            getString(R.string.app_auth_expire),
                            ReloadElneRenAction(fragment)
                        )
                    }
                }
            }
        }
    }
}
