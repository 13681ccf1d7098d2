package ru.valvaro.android.feature_profile.presentation.settings

import androidx.lifecycle.viewModelScope
import app.settings.PrefsStorage
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import profilesettings.changeUserEmailCoroutine
import profilesettings.changeUserSettingsCoroutine
import ru.valvaro.android.core.CipherUtils
import kotlinx.coroutines.Dispatchers

/**
 * Checks run in a fixed order. The first failing check sets ClearedState, emits one effect and
 * returns, so a request is launched only when every check passes.
 */
internal suspend fun validatePasswords(
    viewModel: ProfileSettingsViewModel,
    login: String,
    oldPassword: String,
    newPassword: String,
    confirmPassword: String,
    notifyEmail: Boolean,
    promoteProductsAndServices: Boolean,
) {
    viewModel.setState { ProfileSettingsState.LoadingState }
    val truePass = PrefsStorage.preferences?.getString("pref_PASS", "") ?: ""
    val encryptedPass = CipherUtils.decrypt(truePass)
    val loginPref = viewModel.profile?.login ?: ""

    // An unchanged login with all three password fields empty saves only the notification and
    // marketing flags.
    if (login == loginPref &&
        oldPassword.isEmpty() &&
        newPassword.isEmpty() &&
        confirmPassword.isEmpty()
    ) {
        viewModel.contactsRequest = viewModel.contactsRequest?.copy(
            notificationsEnabled = notifyEmail,
            marketingEnabled = promoteProductsAndServices
        )
        viewModel.viewModelScope.launch {
            changeUserEmailCoroutine(viewModel)
        }
        return
    }

    if (login != loginPref) {
        // Checked only when the login changed: 8 to 30 characters from letters, digits, '.', '-',
        // '_' and '@'. For example, "user_01" (7 characters) fails.
        val p: Pattern = Pattern.compile("[a-zA-Z0-9\\.\\-\\_\\@]{8,30}")
        val m: Matcher = p.matcher(login)
        if (!m.matches() || login.length > 30) {
            viewModel.setState { ProfileSettingsState.ClearedState }
            viewModel.viewModelScope.launch {
                viewModel.setEffect(ValidationEffect.EmptyLoginError)
            }
            return
        }
    }

    // Once a login exists, every path past the flags-only case requires the old password.
    if (loginPref.isNotEmpty() && oldPassword.isEmpty()) {
        viewModel.setState { ProfileSettingsState.ClearedState }
        viewModel.viewModelScope.launch {
            viewModel.setEffect(
                ValidationEffect.FieldErrors(
                    oldEmpty = oldPassword.isEmpty()
                )
            )
        }
        return
    }

    // With a stored password or a login, the three fields must be all filled or all empty.
    // Otherwise only new and confirm must agree on being empty.
    if (encryptedPass.isNotEmpty() || loginPref.isNotEmpty()) {
        if (!(
                (
                    oldPassword.isNotEmpty() &&
                        newPassword.isNotEmpty() &&
                        confirmPassword.isNotEmpty()
                ) || (
                    oldPassword.isEmpty() &&
                        newPassword.isEmpty() &&
                        confirmPassword.isEmpty()
                )
            )
        ) {
            viewModel.setState { ProfileSettingsState.ClearedState }
            viewModel.viewModelScope.launch {
                viewModel.setEffect(
                    ValidationEffect.FieldErrors(
                        oldEmpty = oldPassword.isEmpty(),
                        newEmpty = newPassword.isEmpty(),
                        confirmEmpty = confirmPassword.isEmpty()
                    )
                )
            }
            return
        }
    } else if (newPassword.isEmpty() != confirmPassword.isEmpty()) {
        viewModel.setState { ProfileSettingsState.ClearedState }
        viewModel.viewModelScope.launch {
            viewModel.setEffect(
                ValidationEffect.FieldErrors(
                    newEmpty = newPassword.isEmpty(),
                    confirmEmpty = confirmPassword.isEmpty()
                )
            )
        }
        return
    }

    // An empty stored value skips this comparison.
    if (encryptedPass.isNotEmpty() && encryptedPass != oldPassword) {
        viewModel.setState { ProfileSettingsState.ClearedState }
        viewModel.viewModelScope.launch {
            viewModel.setEffect(ValidationEffect.OldPasswordMismatchError)
        }
        return
    }

    // A new password needs 8 to 20 characters, an uppercase A-Z and a digit. For example,
    // "Passw0rd" passes and "password1" fails.
    if (newPassword.isNotEmpty()) {
        val containsUppercase: Pattern = Pattern.compile("(?s).*[A-Z].*")
        val containsDigit: Pattern = Pattern.compile(".*\\d+.*")
        if (!(
                containsUppercase.matcher(newPassword).matches() &&
                    containsDigit.matcher(newPassword).matches() &&
                    newPassword.length in 8..20
                )
        ) {
            viewModel.setState { ProfileSettingsState.ClearedState }
            viewModel.viewModelScope.launch {
                viewModel.setEffect(ValidationEffect.WeakPasswordError(accessDenied = true))
            }
            return
        }
    }

    // Two empty fields pass here, so settings can be saved without a password change.
    if (newPassword != confirmPassword) {
        viewModel.setState { ProfileSettingsState.ClearedState }
        viewModel.viewModelScope.launch {
            viewModel.setEffect(ValidationEffect.ConfirmMismatchError)
        }
        return
    }

    viewModel.contactsRequest = viewModel.contactsRequest?.copy(
        notificationsEnabled = notifyEmail,
        email = newPassword,
        phone = if (encryptedPass.isEmpty() && loginPref.isEmpty()) "" else oldPassword,
        login = login.takeIf { it.isNotEmpty() } ?: "",
        marketingEnabled = promoteProductsAndServices
    )
    viewModel.viewModelScope.launch(Dispatchers.Default) {
        changeUserSettingsCoroutine(viewModel)
    }
}
