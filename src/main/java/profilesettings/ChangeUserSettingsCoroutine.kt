/*
 * Follows the same flow as changeUserEmailCoroutine, but passes the stored contactsRequest to
 * changeContacts unchanged instead of building a new request. A missing request ends in
 * setErrorMessage(null) with no repository call, and each result case is handled the same way as
 * in the email variant.
 */
package profilesettings

import network.result.ApiResult
import ru.valvaro.android.feature_profile.presentation.settings.GetNetworkErrorAction
import ru.valvaro.android.feature_profile.presentation.settings.ProfileSettingsViewModel
import ru.valvaro.android.feature_profile.presentation.settings.SetIdleReducer
import ru.valvaro.android.feature_profile.presentation.settings.SettingsEvent

internal suspend fun ProfileSettingsViewModel.changeUserSettingsCoroutine() {
    val request = contactsRequest ?: run {
        setErrorMessage(null)
        return
    }

    // Every field of the stored request reaches the repository, including any the email variant
    // leaves at their defaults.
    when (val result = profileRepositoryHolder.getProfileRepository().changeContacts(request)) {
        is ApiResult.Success -> {
            ProfileSettingsViewModel.handleSuccess(this)
        }
        is ApiResult.HttpError -> {
            // The description is null when the HttpError holds no error.
            setErrorMessage(result.error?.description)
        }
        is ApiResult.Failure -> {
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
