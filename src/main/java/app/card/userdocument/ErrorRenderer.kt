/*
 * Flow collector that turns each WhomListEffect into one reaction on the document screen: field
 * errors, a dialog, navigation or cleared errors. Each branch returns once handled, so at most one
 * runs per effect, and an effect matching none is ignored.
 */
package app.card.userdocument

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data.CardNewUserDocumentFragment
import ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data.ConfirmClickHandler
import ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data.RetryClickHandler
import ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data.WhomListEffect
import ru.valvaro.android.yanao.R
import app.fragmentutil.invokeLogoutCallbacks
import app.core_ui.listeners.DialogUtils

internal class ErrorRenderer<T>(private val fragment: CardNewUserDocumentFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val event = value as WhomListEffect
        // Refreshed is matched by equality, not by type, and marks only the registration address
        // as incorrect.
        if (event == WhomListEffect.Refreshed) {
            val message = fragment.getString(R.string.card_field_not_correct_address)
            fragment.binding.etDocumentRegistrationAddress.setError(message)
            return
        }
        // Each set flag or message id marks its own field, so several fields can show errors at
        // once; fields whose flag is off keep any error they already had.
        if (event is WhomListEffect.Failure) {
            val failure = event
            val errors = failure.error
            val msg = fragment.getString(R.string.card_field_required)
            val binding = fragment.binding
            if (errors.cityError) {
                binding.etDocumentType.setError(msg)
            }
            if (errors.documentSeriesError) {
                binding.etDocumentSeries.setError(msg)
            }
            // seriesError and apartmentError hold a string resource id rather than a flag, so
            // their message is specific to the failure; null means no error.
            val seriesError = errors.seriesError
            if (seriesError != null) {
                binding.etDocumentNumber.setError(fragment.getString(seriesError))
            }
            if (errors.documentDateError) {
                binding.etDocumentDate.setError(msg)
            }
            if (errors.documentWhomError) {
                binding.etDocumentWhom.setError(msg)
            }
            val apartmentError = errors.apartmentError
            if (apartmentError != null) {
                binding.etDocumentDepartmentCode.setError(fragment.getString(apartmentError))
            }
            if (errors.birthPlaceError) {
                binding.etDocumentBirthPlace.setError(msg)
            }
            if (errors.registrationAddressError) {
                binding.etDocumentRegistrationAddress.setError(msg)
            }
            return
        }
        // Loaded shows the no-data state, runs the logout callbacks with three of the fragment's
        // components, then shows an app_auth_expire dialog whose action runs FragmentReloadAction.
        if (event is WhomListEffect.Loaded) {
            fragment.setNoDataVisible(true)
            fragment.invokeLogoutCallbacks(fragment.primaryComponent, fragment.secondaryComponent, fragment.tertiaryComponent)
            DialogUtils.showErrorDialog(fragment.requireActivity(), fragment.getString(R.string.app_auth_expire), FragmentReloadAction(fragment))
            return
        }
        // Cleared shows the connection error dialog with its retry wired to ConfirmClickHandler.
        if (event is WhomListEffect.Cleared) {
            fragment.setNoDataVisible(true)
            DialogUtils.showConnectionErrorWithRetry(fragment.requireActivity(), ConfirmClickHandler(fragment))
            return
        }
        // Loading shows the retry error dialog with null as its second argument.
        if (event is WhomListEffect.Loading) {
            fragment.setNoDataVisible(true)
            DialogUtils.showRetryError(fragment.requireActivity(), null, RetryClickHandler(fragment))
            return
        }
        // Done moves on by navigation action, passing no arguments or options.
        if (event is WhomListEffect.Done) {
            fragment.findNavController().navigate(R.id.action_cardNewUserDocumentFragment_to_cardNewUserContactIntoFragment, null, null)
            return
        }
        // SelectionsUpdated first clears errors on all eight fields, so no stale message survives
        // the new field state applied last.
        if (event is WhomListEffect.SelectionsUpdated) {
            fragment.binding.etDocumentType.setError(null)
            fragment.binding.etDocumentSeries.setError(null)
            fragment.binding.etDocumentNumber.setError(null)
            fragment.binding.etDocumentDate.setError(null)
            fragment.binding.etDocumentWhom.setError(null)
            fragment.binding.etDocumentDepartmentCode.setError(null)
            fragment.binding.etDocumentBirthPlace.setError(null)
            fragment.binding.etDocumentRegistrationAddress.setError(null)
            fragment.applyFieldState(event.map)
            return
        }
    }
}
