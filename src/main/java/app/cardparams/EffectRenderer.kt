package app.cardparams

import androidx.navigation.fragment.findNavController
import app.core_ui.listeners.DialogUtils
import app.fragmentutil.invokeLogoutCallbacks
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_card_management.presentation.card_new.params.CardNewCardParamsFragment
import ru.valvaro.android.feature_card_management.presentation.card_new.params.CardParamsContract
import ru.valvaro.android.yanao.R

/**
 * Handles one-shot effects. Every dialog here runs its callback only when the user dismisses it.
 */
class EffectRenderer(
    val fragment: CardNewCardParamsFragment
) : FlowCollector<CardParamsContract.Effect> {
    override suspend fun emit(value: CardParamsContract.Effect) {
        when (value) {
            is CardParamsContract.Effect.ShowError -> {
                fragment.showLoadingAndEmpty()
                DialogUtils.showErrorDialog(fragment.requireContext(), value.message) {
                    fragment.findNavController()
                        .navigateUp()
                }
            }

            is CardParamsContract.Effect.ShowLoading -> {
                fragment.showLoadingAndEmpty()
                // This effect shows the connection-error dialog, and dismissing it leaves the
                // screen.
                DialogUtils.showConnectionError(fragment.requireContext()) {
                    fragment.findNavController()
                        .navigateUp()
                }
            }

            is CardParamsContract.Effect.NavigateBack -> {
                fragment.showLoadingAndEmpty()
                // Logout callbacks run before the dialog appears, so the session is cleared even
                // if the dialog is never dismissed. The auth screen opens only on dismissal.
                fragment.invokeLogoutCallbacks(
                    fragment.getAuthRepository(),
                    fragment.getUserPreferences(),
                    fragment.getAppDatabase()
                )
                DialogUtils.showErrorDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.app_auth_expire)
                ) {
                    fragment.getQuaternaryComponent().openAuthScreen()
                }
            }

            is CardParamsContract.Effect.ShowCardNumberError -> {
                fragment.binding!!.loader.hide()
                // An explicit message wins, and messageRes is used only when message is null.
                DialogUtils.showErrorDialog(
                    fragment.requireContext(),
                    value.message ?: fragment.getString(
                        value.messageRes
                    )
                )
            }

            is CardParamsContract.Effect.ShowCardValid -> {
                fragment.findNavController()
                    .navigate(R.id.action_cardNewCardParamsFragment_to_cardNewUserBasicInfoFragment)
            }

            is CardParamsContract.Effect.ValidationResultError -> {
                // Each error goes to its own field. A null error leaves that field's current error
                // untouched.
                value.error.firstError?.let {
                    fragment.binding!!.nameField.setError(
                        fragment.getString(it))
                }

                value.error.secondError?.let {
                    fragment.binding!!.phoneField.setError(
                        fragment.getString(it))
                }
            }
        }
    }
}
