/*
 * Validates a child's login and password and, when both pass, saves them through the repository
 * and maps the result to effects and state reducers. A null childId makes the call do nothing.
 * Invalid input only sends a ValidationEvent carrying the flag for each field and leaves the state
 * unchanged.
 */
package child.settings.vm

import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import network.result.ApiResult
import ru.valvaro.android.feature_children.presentation.settings.ChildSettingsViewModel
import ru.valvaro.android.feature_children.presentation.settings.SettingsEvent

class SaveSettingsCoroutine(
    private val childId: Int?,
    private val viewModel: ChildSettingsViewModel,
    private val login: String,
    private val password: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        if (childId != null) {
            // Login: 8..30 letters, digits, '.', '-', '_' or '@'; password: 8..20 chars with an uppercase letter and a digit
            val loginPattern = Pattern.compile("[a-zA-Z0-9\\.\\-\\_\\@]{8,30}")
            // Example: the login "kid.one@x" has nine allowed characters, so it matches; a space,
            // or a length of 7, makes it fail.
            var loginValid = loginPattern.matcher(login).matches()
            loginValid = loginValid && login.length <= 30
            // (?s) lets . match newlines, so an uppercase letter anywhere in the password
            // satisfies this check.
            val passwordPattern = Pattern.compile("(?s).*[A-Z].*")

            var passwordValid = passwordPattern.matcher(password).matches()
            passwordValid = passwordValid && Pattern.compile(".*\\d+.*").matcher(password).matches()
            // Example: "Abcdefg1" has uppercase A, digit 1 and length 8, so it passes; "abcdefg1"
            // fails the uppercase check.
            passwordValid = passwordValid && password.length >= 8 && password.length <= 20

            val validation = ChildSettingsValidationResult(loginValid, passwordValid)

            if (loginValid && passwordValid) {

                // Loading is set only after validation succeeds, so rejected input never shows
                // progress.
                viewModel.updateState(SaveLoadingReducer)


                when (val result =
                    viewModel.saveChildSettingsUseCase.repository.saveChildSettings(
                        login,
                        password,
                        childId
                    )) {
                    is ApiResult.Success -> {
                        // The saved login travels with the event, and the reducer then clears
                        // loading.
                        viewModel.sendEffect(SettingsEvent.SettingsSavedEvent(login))
                        viewModel.updateState(SaveSucceededReducer)
                    }
                    is ApiResult.HttpError -> {
                        viewModel.sendEffect(SettingsEvent.ErrorEvent(result.error?.description))
                        viewModel.updateState(SaveFailedReducer)
                    }
                    is ApiResult.Failure -> viewModel.reportMissingChild()
                    ApiResult.Loading -> {
                        viewModel.sendEffect(SettingsEvent.CompletedEvent)
                        viewModel.updateState(SaveInProgressReducer)
                    }
                    ApiResult.Idle -> {
                        viewModel.sendEffect(SettingsEvent.IdleEvent)
                        viewModel.updateState(ValidationFailedReducer)
                    }
                }
            } else {
                viewModel.sendEffect(SettingsEvent.ValidationEvent(validation))
            }

        }
    }
}
