/*
 * Checks the profile settings form and, when every check passes, fills the view model's
 * contactsRequest and launches the matching network update. It sets the Loading state first. Each
 * failed check sets the state back to Data, emits one SettingsEvent from a coroutine in
 * viewModelScope and returns, so only the first failure is reported. The checks run in this order:
 * an unchanged login with all password fields empty goes straight to the email-only update, then
 * login format, old-password presence, field completeness, the stored-password match, new-password
 * strength and confirmation.
 */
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

internal suspend fun validatePasswords(
    viewModel: ProfileSettingsViewModel,
    login: String,
    oldPassword: String,
    newPassword: String,
    confirmPassword: String,
    notifyEmail: Boolean,
    promoteProductsAndServices: Boolean,
) {
    viewModel.setState { SettingsState.Loading }
    val truePass = PrefsStorage.preferences?.getString("pref_PASS", "") ?: ""
    // The stored password, or an empty string if preferences or the key are missing, is passed
    // through CipherUtils.decrypt so it can be compared with the typed oldPassword.
    val encryptedPass = CipherUtils.decrypt(truePass)
    val loginPref = viewModel.profileSettings?.login ?: ""

    if (login == loginPref &&
        oldPassword.isEmpty() &&
        newPassword.isEmpty() &&
        confirmPassword.isEmpty()
    ) {
        // Only the two consent flags change here, and the state is not reset from Loading in this
        // branch.
        viewModel.contactsRequest = viewModel.contactsRequest?.copy(
            pushAccept = notifyEmail,
            emailAccept = promoteProductsAndServices
        )
        viewModel.viewModelScope.launch {
            viewModel.changeUserEmailCoroutine()
        }
        return
    }

    if (login != loginPref) {
        // matches() needs the whole login to fit, so it must be 8 to 30 letters, digits, dots,
        // hyphens, underscores or @. For example, "user.name1" passes and "bob" fails.
        val p: Pattern = Pattern.compile("[a-zA-Z0-9\\.\\-\\_\\@]{8,30}")
        val m: Matcher = p.matcher(login)
        if (!m.matches() || login.length > 30) {
            viewModel.setState { SettingsState.Data }
            viewModel.viewModelScope.launch {
                viewModel.setEffect(SettingsEvent.InvalidLogin)
            }
            return
        }
    }

    // An account that already has a login must give its old password before anything else is
    // checked.
    if (loginPref.isNotEmpty() && oldPassword.isEmpty()) {
        viewModel.setState { SettingsState.Data }
        viewModel.viewModelScope.launch {
            viewModel.setEffect(
                SettingsEvent.ErrorEmptyField(
                    oldPassword = oldPassword.isEmpty()
                )
            )
        }
        return
    }

    // With a stored password or login, the three password fields must be all filled or all empty,
    // and each empty one is flagged. Otherwise only new and confirm must agree on being filled or
    // empty.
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
            viewModel.setState { SettingsState.Data }
            viewModel.viewModelScope.launch {
                viewModel.setEffect(
                    SettingsEvent.ErrorEmptyField(
                        oldPassword = oldPassword.isEmpty(),
                        password = newPassword.isEmpty(),
                        confirmPassword = confirmPassword.isEmpty()
                    )
                )
            }
            return
        }
    } else if (newPassword.isEmpty() != confirmPassword.isEmpty()) {
        viewModel.setState { SettingsState.Data }
        viewModel.viewModelScope.launch {
            viewModel.setEffect(
                SettingsEvent.ErrorEmptyField(
                    password = newPassword.isEmpty(),
                    confirmPassword = confirmPassword.isEmpty()
                )
            )
        }
        return
    }

    // The comparison runs only when a password is stored.
    if (encryptedPass.isNotEmpty() && encryptedPass != oldPassword) {
        viewModel.setState { SettingsState.Data }
        viewModel.viewModelScope.launch {
            viewModel.setEffect(SettingsEvent.OldPasswordMismatch)
        }
        return
    }

    if (newPassword.isNotEmpty()) {
        // (?s) lets the dot cross line breaks. "Secret12" passes, while "secret12" fails because
        // it has no uppercase letter.
        val containsUppercase: Pattern = Pattern.compile("(?s).*[A-Z].*")
        val containsDigit: Pattern = Pattern.compile(".*\\d+.*")
        if (!(
                containsUppercase.matcher(newPassword).matches() &&
                    containsDigit.matcher(newPassword).matches() &&
                    newPassword.length in 8..20
                )
        ) {
            viewModel.setState { SettingsState.Data }
            viewModel.viewModelScope.launch {
                viewModel.setEffect(SettingsEvent.ErrorPasswordValidation(password = true))
            }
            return
        }
    }

    // Two empty fields are equal, so a settings change with no new password gets past this check.
    if (newPassword != confirmPassword) {
        viewModel.setState { SettingsState.Data }
        viewModel.viewModelScope.launch {
            viewModel.setEffect(SettingsEvent.NewPasswordNotConfirmed)
        }
        return
    }

    viewModel.contactsRequest = viewModel.contactsRequest?.copy(
        pushAccept = notifyEmail,
        password = newPassword,
        oldPassword = if (encryptedPass.isEmpty() && loginPref.isEmpty()) "" else oldPassword,
        login = login.takeIf { it.isNotEmpty() } ?: "",
        emailAccept = promoteProductsAndServices
    )
    // This runs on Dispatchers.Default, unlike the email-only update launched above.
    viewModel.viewModelScope.launch(Dispatchers.Default) {
        viewModel.changeUserSettingsCoroutine()
    }
}
