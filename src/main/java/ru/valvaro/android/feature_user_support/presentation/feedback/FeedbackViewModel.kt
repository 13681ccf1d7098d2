/*
 * Turns feedback-screen actions into state updates and one-off effects. handleAction launches a
 * viewModelScope coroutine for each action, either to load the user's data or to validate the form
 * and send it through the repository. Both paths set Sending first. A successful load emits a Data
 * effect and a successful send sets Sent, while every other result sends an effect and ends in
 * Idle.
 */
package ru.valvaro.android.feature_user_support.presentation.feedback

import androidx.lifecycle.viewModelScope
import app.feedback.UserSupportFeedbackErrors
import app.ui.base.BaseViewModel
import app.user.mapper.toUserInfo
import kotlinx.coroutines.launch
import network.result.ApiResult
import usersupport.UserSupportRepository
import ru.valvaro.android.feature_user_support.domain.entity.UserSupportSendFeedbackRequest
import java.util.regex.Pattern

class FeedbackViewModel(
    private val useCase: UserSupportRepository
): BaseViewModel<FeedbackViewState, FeedbackAction, FeedbackEffect>() {

    /**
     * Each call starts a separate coroutine, so two quick submissions can overlap.
     */
    override fun handleAction(action: FeedbackAction) {
        when (action) {
            is FeedbackAction.OnSendFeedback -> sendFeedback(action)
            is FeedbackAction.LoadUserData -> loadUserData()
        }
    }

    /**
     * Sending doubles as the busy state while the user is fetched. A Success whose data is null is
     * treated like a Failure and reports an error with no message.
     */
    private fun loadUserData() = viewModelScope.launch {
        updateState { FeedbackViewState.Sending }
        val result = useCase.getUser()

        when(result){
            is ApiResult.Success -> result.data?.let {
                updateState { FeedbackViewState.Idle }
                sendEffect(FeedbackEffect.Data(toUserInfo(it)))
            }?:reportError()
            is ApiResult.Failure -> reportError()
            is ApiResult.HttpError -> {
                sendEffect(FeedbackEffect.Error(result.error?.description))
                updateState { FeedbackViewState.Idle }
            }
            // The Idle and Loading results map to the ShowEmptyResult and ShowOffline effects, and
            // each then returns the state to Idle.
            ApiResult.Idle -> {
                sendEffect(FeedbackEffect.ShowEmptyResult)
                updateState { FeedbackViewState.Idle }
            }
            ApiResult.Loading -> {
                sendEffect(FeedbackEffect.ShowOffline)
                updateState { FeedbackViewState.Idle }
            }
        }
    }

    private fun sendFeedback(action: FeedbackAction.OnSendFeedback) = viewModelScope.launch {
        updateState { FeedbackViewState.Sending }

        // A required field is flagged only when it is empty, so whitespace counts as content, and
        // middleName is never checked.
        val isSubjectError = action.subject.isEmpty()
        val isMessageError = action.message.isEmpty()
        val isFirstNameError = action.firstName.isEmpty()
        val isLastNameError = action.lastName.isEmpty()
        val isPolicyError = !action.policyAgreement
        val isEmailError = action.email.isEmpty()
        // This holds ErrorData only when at least one flag is set. A null value means every
        // required field is non-empty and policyAgreement is true.
        val errors = if (
            isSubjectError ||
            isMessageError ||
            isFirstNameError ||
            isLastNameError ||
            isPolicyError ||
            isEmailError
        )
            FeedbackViewState.ErrorData(
                UserSupportFeedbackErrors(
                    isSubjectError = isSubjectError,
                    isMessageError = isMessageError,
                    isFirstNameError = isFirstNameError,
                    isLastNameError = isLastNameError,
                    isPolicyError = isPolicyError,
                    isEmailError = isEmailError
                )
            )
        else null
        // Basic e-mail format check: local part, "@", then dot-separated domain labels
        val isEmailMatches = Pattern.compile(
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                    "\\@" +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                    "(" +
                    "\\." +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                    ")+"
        ).matcher(action.email).matches()
        val validationErrors = if (!isEmailMatches)
            FeedbackViewState.Validation(
                UserSupportFeedbackErrors(
                    isSubjectError = true,
                    isMessageError = true,
                    isFirstNameError = true,
                    isLastNameError = true,
                    isPolicyError = true,
                    isEmailError = !isEmailMatches
                )
            )
        else null
        // Empty-field errors take priority. An empty email gives ErrorData with isEmailError set,
        // never Validation, and the request is sent only when both checks pass.
        when{
            errors != null -> updateState { errors }
            validationErrors != null -> updateState { validationErrors }
            else -> viewModelScope.launch {
                // The request carries every form field except policyAgreement, which only gates
                // validation.
                val result = useCase.sendFeedback(
                    UserSupportSendFeedbackRequest(
                        email = action.email,
                        firstName = action.firstName,
                        header = action.header,
                        lastName = action.lastName,
                        message = action.message,
                        subject = action.subject,
                        middleName = action.middleName
                    )
                )

                // Only Success moves the state to Sent. Every other result returns the screen to
                // Idle after its effect.
                when (result){
                    is ApiResult.Success -> updateState { FeedbackViewState.Sent }
                    is ApiResult.Failure -> reportError()
                    is ApiResult.HttpError -> {
                        sendEffect(FeedbackEffect.Error(result.error?.description))
                        updateState { FeedbackViewState.Idle }
                    }
                    ApiResult.Idle -> {
                        sendEffect(FeedbackEffect.ShowEmptyResult)
                        updateState { FeedbackViewState.Idle }
                    }
                    ApiResult.Loading -> {
                        sendEffect(FeedbackEffect.ShowOffline)
                        updateState { FeedbackViewState.Idle }
                    }
                }
            }
        }
    }

    /**
     * This is the shared failure exit. It emits an Error effect whose message is null unless a
     * caller passes one, then resets the state to Idle.
     */
    private fun reportError(
        msg: String? = null
    ) {
        sendEffect(FeedbackEffect.Error(msg))
        updateState { FeedbackViewState.Idle }
    }

    override fun createInitialState() = FeedbackViewState.Idle
}
