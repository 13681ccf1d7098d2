/*
 * Turns one-off card parameter effects into UI reactions on the given fragment: dialogs, field
 * errors and navigation. It acts as the collector of an effect flow, so emit runs once for each
 * effect. Each branch reads the fragment's binding, context or nav controller, so these must be
 * available when the effect arrives.
 */
package app.cardparams

import androidx.navigation.fragment.findNavController
import app.core_ui.listeners.DialogUtils
import app.fragmentutil.invokeLogoutCallbacks
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_card_management.presentation.card_new.params.CardNewCardParamsFragment
import ru.valvaro.android.feature_card_management.presentation.card_new.params.CardParamsEffect
import ru.valvaro.android.yanao.R

class EffectRenderer(
    val fragment: CardNewCardParamsFragment
) : FlowCollector<CardParamsEffect> {
    override suspend fun emit(value: CardParamsEffect) {
        when (value) {
            is CardParamsEffect.Error -> {
                // Error, ShowLoading and NavigateBack all call showLoadingAndEmpty before opening
                // a dialog. Error and ShowLoading then navigate up from the dialog's callback.
                fragment.showLoadingAndEmpty()
                DialogUtils.showErrorDialog(fragment.requireContext(), value.message) {
                    fragment.findNavController()
                        .navigateUp()
                }
            }

            is CardParamsEffect.ShowLoading -> {
                fragment.showLoadingAndEmpty()
                DialogUtils.showConnectionError(fragment.requireContext()) {
                    fragment.findNavController()
                        .navigateUp()
                }
            }

            is CardParamsEffect.NavigateBack -> {
                fragment.showLoadingAndEmpty()
                // Logout callbacks run on the three components before the auth-expired dialog
                // appears. Only the dialog's callback calls onLoaded on the fourth component.
                fragment.invokeLogoutCallbacks(
                    fragment.primaryComponent,
                    fragment.secondaryComponent,
                    fragment.tertiaryComponent
                )
                DialogUtils.showErrorDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.app_auth_expire)
                ) {
                    fragment.quaternaryComponent.onLoaded()
                }
            }

            is CardParamsEffect.ShowCardNumberError -> {
                fragment.binding!!.loader.hide()
                // The effect's own message wins, and the resource string is looked up only when
                // message is null.
                DialogUtils.showErrorDialog(
                    fragment.requireContext(),
                    value.message ?: fragment.getString(
                        value.errorResId
                    )
                )
            }

            is CardParamsEffect.ShowCardValid -> {
                fragment.findNavController()
                    .navigate(R.id.action_cardNewCardParamsFragment_to_cardNewUserBasicInfoFragment)
            }

            is CardParamsEffect.ValidationResultError -> {
                // Each error is optional and independent: a null id leaves that field's error
                // untouched, so one field, both fields or neither can be flagged.
                value.error.firstError?.let {
                    fragment.binding!!.etCardNumber.setError(
                        fragment.getString(it))
                }

                value.error.secondError?.let {
                    fragment.binding!!.etDateTo.setError(
                        fragment.getString(it))
                }
            }
        }
    }
}
