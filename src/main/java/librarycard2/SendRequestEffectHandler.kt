/*
 * Maps one-off send-request effects from the fragment's view model to UI reactions: dialogs,
 * clearing the screen, navigation and logout. As a flow collector, it handles each emitted effect
 * in order inside the collecting coroutine. It reads the context, view model, components and card
 * argument from the fragment.
 */
package librarycard2

import androidx.navigation.fragment.findNavController
import app.core_ui.listeners.DialogUtils
import app.fragmentutil.invokeLogoutCallbacks
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_library_card.presentation.send_request.LibraryCardSendRequestFragment
import ru.valvaro.android.feature_library_card.presentation.send_request.SendRequestAction
import ru.valvaro.android.feature_library_card.presentation.send_request.SendRequestEffect
import ru.valvaro.android.yanao.R

internal class SendRequestEffectHandler(
    private val fragment: LibraryCardSendRequestFragment,
) : FlowCollector<SendRequestEffect> {

    override suspend fun emit(value: SendRequestEffect) {
        when (value) {
            is SendRequestEffect.CloseScreen -> {
                // The retry resends according to the card argument. When cardArg is null, the
                // retry does nothing.
                DialogUtils.showConnectionErrorWithRetry(fragment.requireContext()) {
                    fragment.cardArg?.let {
                        fragment.viewModel.sendAction(
                            if (it == "RESULT_CONNECT_SEND") {
                                SendRequestAction.ConnectSendAction
                            } else {
                                SendRequestAction.DefaultAction
                            },
                        )
                    }
                }
            }
            is SendRequestEffect.NoUser -> {
                fragment.showNoData()
                // Retrying here calls quaternaryComponent.onLoaded() instead of resending the request.
                DialogUtils.showRetryError(fragment.requireContext(), value.message) {
                    fragment.quaternaryComponent.onLoaded()
                }
            }
            is SendRequestEffect.CardError -> {
                fragment.showNoData()
                DialogUtils.showRetryError(fragment.requireContext(), value.message) {
                    // The retry returns to the library card main screen and keeps that destination
                    // on the back stack, because inclusive is false.
                    fragment.findNavController().popBackStack(R.id.libraryCardMainFragment, false)
                }
            }
            is SendRequestEffect.SessionExpired -> {
                fragment.showNoData()
                // The logout callbacks run on the first three components before the dialog is
                // shown, so they run even if the dialog is never answered.
                fragment.invokeLogoutCallbacks(fragment.primaryComponent, fragment.secondaryComponent, fragment.tertiaryComponent)
                DialogUtils.showRetryError(fragment.requireContext(), fragment.getString(R.string.app_auth_expire)) {
                    fragment.quaternaryComponent.onLoaded()
                }
            }
        }
    }
}
