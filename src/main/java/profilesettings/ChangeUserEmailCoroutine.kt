/*
 * Copies the view model's contacts request into a new ProfileChangeContactsRequest and sends it to
 * the profile repository's changeContacts. Each ApiResult case then leads to the shared success
 * handler, to setErrorMessage, or to a reducer and an effect. When no request is stored, the
 * function calls setErrorMessage(null) and returns without calling the repository.
 */
package profilesettings

import network.result.ApiResult
import ru.valvaro.android.feature_profile.domain.entity.ProfileChangeContactsRequest
import ru.valvaro.android.feature_profile.presentation.settings.GetNetworkErrorAction
import ru.valvaro.android.feature_profile.presentation.settings.ProfileSettingsViewModel
import ru.valvaro.android.feature_profile.presentation.settings.SetIdleReducer
import ru.valvaro.android.feature_profile.presentation.settings.SettingsEvent

internal suspend fun ProfileSettingsViewModel.changeUserEmailCoroutine() {
    // Returning here means changeContacts is only reached with a non-null request.
    val request = contactsRequest ?: run {
        setErrorMessage(null)
        return
    }

    // Only the contact fields are carried over; the remaining fields keep their defaults
    val request1 =
        ProfileChangeContactsRequest(
            pushAccept = request.pushAccept,
            phone = request.phone,
            mobilePhone = request.mobilePhone,
            emailAccept = request.emailAccept,
            email = request.email,
        )

    when (val result = profileRepositoryHolder.getProfileRepository().changeContacts(request1)) {
        is ApiResult.Success -> {
            // Success goes through the companion's handleSuccess with this view model, the same
            // handler used by changeUserSettingsCoroutine.
            ProfileSettingsViewModel.handleSuccess(this)
        }
        is ApiResult.HttpError -> {
            // The description is null when the HttpError carries no error.
            setErrorMessage(result.error?.description)
        }
        is ApiResult.Failure -> {
            // A Failure carries no text here, so null is passed.
            setErrorMessage(null)
        }
        ApiResult.Loading -> {
            sendEffect(GetNetworkErrorAction)
            updateState(SetIdleReducer)
        }
        ApiResult.Idle -> {
            updateState(SetIdleReducer)
            sendEffect(SettingsEvent.NavigateToLogin)
        }
    }
}
