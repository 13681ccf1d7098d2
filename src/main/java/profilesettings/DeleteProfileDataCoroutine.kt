package profilesettings

import androidx.lifecycle.viewModelScope
import app.ui.base.SetEffectCoroutine
import kotlinx.coroutines.launch
import network.result.ApiResult
import ru.valvaro.android.feature_profile.presentation.settings.DeleteErrorReducer
import ru.valvaro.android.feature_profile.presentation.settings.DeleteFailedReducer
import ru.valvaro.android.feature_profile.presentation.settings.DeleteSuccessReducer
import ru.valvaro.android.feature_profile.presentation.settings.HideLoadingReducer
import ru.valvaro.android.feature_profile.presentation.settings.ProfileSettingsViewModel
import ru.valvaro.android.feature_profile.presentation.settings.SettingsEvent
import ru.valvaro.android.feature_profile.presentation.settings.ShowLoadingReducer

private suspend fun ProfileSettingsViewModel.deleteProfileDataCoroutine() {

    when (val result = repositoryHolder.repository.deleteProfileData()) {
        is ApiResult.Success -> {
            val response = result.data

            // Only an explicit true counts as deleted; false or a null body takes the failed
            // branch.
            if (response == true) {

                updateState(DeleteSuccessReducer)
                // The effect runs in its own coroutine in viewModelScope, so this function does
                // not wait for it to be delivered.
                viewModelScope.launch(block = SetEffectCoroutine(this@deleteProfileDataCoroutine,
                    SettingsEvent.DeleteSuccess))

            } else {

                updateState(DeleteFailedReducer)
                viewModelScope.launch(block = SetEffectCoroutine(this@deleteProfileDataCoroutine,
                    SettingsEvent.DeleteFailed))

            }

        }

        is ApiResult.HttpError -> {
            // The message may be null and is passed on unchanged inside ShowError.
            val message = result.error?.message
            updateState(DeleteErrorReducer)
            viewModelScope.launch(block = SetEffectCoroutine(this@deleteProfileDataCoroutine,
                SettingsEvent.ShowError(message)))
        }

        is ApiResult.Failure -> {
            // Failure reports an error with no text and applies no delete reducer.
            setErrorMessage(null)
        }

        ApiResult.Loading -> {
            viewModelScope.launch(block = SetEffectCoroutine(this@deleteProfileDataCoroutine,
                SettingsEvent.Loading))
            updateState(ShowLoadingReducer)
        }

        ApiResult.Idle -> {
            updateState(HideLoadingReducer)
            viewModelScope.launch(block = SetEffectCoroutine(this@deleteProfileDataCoroutine,
                SettingsEvent.Idle))
        }
    }

}
