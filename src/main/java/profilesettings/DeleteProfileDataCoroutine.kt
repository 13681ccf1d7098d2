/*
 * Asks the profile repository whether depersonalization applies, then applies a reducer and sends
 * a navigation or error event. Each event is posted by launching SetEffectCoroutine in
 * viewModelScope, and this function does not wait for that launch to finish. A Failure sends no
 * event and only calls setErrorMessage(null).
 */
package profilesettings

import androidx.lifecycle.viewModelScope
import app.ui.base.SetEffectCoroutine
import kotlinx.coroutines.launch
import network.result.ApiResult
import ru.valvaro.android.feature_profile.presentation.settings.ClearStateReducer
import ru.valvaro.android.feature_profile.presentation.settings.ResetStateReducer
import ru.valvaro.android.feature_profile.presentation.settings.SetErrorReducer
import ru.valvaro.android.feature_profile.presentation.settings.SetIdleReducer
import ru.valvaro.android.feature_profile.presentation.settings.ProfileSettingsViewModel
import ru.valvaro.android.feature_profile.presentation.settings.SettingsEvent

internal suspend fun ProfileSettingsViewModel.deleteProfileDataCoroutine() {

    when (val result = repositoryHolder.getProfileRepository().checkDepersonalization()) {
        is ApiResult.Success -> {
            val response = result.data

            // Any value other than true, null included, takes the else branch.
            if (response == true) {

                // True clears the state and then opens the delete-status screen.
                updateState(ClearStateReducer)
                viewModelScope.launch(block = SetEffectCoroutine(this@deleteProfileDataCoroutine,
                    SettingsEvent.NavigateToDeleteStatus))

            } else {

                // Otherwise the state is reset and the delete screen is opened.
                updateState(ResetStateReducer)
                viewModelScope.launch(block = SetEffectCoroutine(this@deleteProfileDataCoroutine,
                    SettingsEvent.NavigateToDelete))

            }

        }

        is ApiResult.HttpError -> {
            // This branch reads message, whereas the contacts coroutines read description; it is
            // null when error is null.
            val message = result.error?.message
            // The error reducer is applied before the message is sent inside the
            // DeleteProfileError event.
            updateState(SetErrorReducer)
            viewModelScope.launch(block = SetEffectCoroutine(this@deleteProfileDataCoroutine,
                SettingsEvent.DeleteProfileError(message)))
        }

        is ApiResult.Failure -> {
            setErrorMessage(null)
        }

        ApiResult.Loading -> {
            viewModelScope.launch(block = SetEffectCoroutine(this@deleteProfileDataCoroutine,
                SettingsEvent.ErrorNetwork))
            updateState(SetIdleReducer)
        }

        ApiResult.Idle -> {
            updateState(SetIdleReducer)
            viewModelScope.launch(block = SetEffectCoroutine(this@deleteProfileDataCoroutine,
                SettingsEvent.NavigateToLogin))
        }
    }

}
