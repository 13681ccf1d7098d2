/*
 * Screen states for the feedback form: idle, sending and sent, plus two error states that each
 * carry per-field flags in UserSupportFeedbackErrors.
 */
package ru.valvaro.android.feature_user_support.presentation.feedback

import app.feedback.UserSupportFeedbackErrors
import app.ui.base.ViewState

sealed class FeedbackViewState: ViewState {
    object Idle: FeedbackViewState()
    object Sending: FeedbackViewState()
    object Sent: FeedbackViewState()
    data class Validation(val errors: UserSupportFeedbackErrors): FeedbackViewState()
    data class ErrorData(val errors: UserSupportFeedbackErrors): FeedbackViewState()
}
