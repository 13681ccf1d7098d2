/*
 * Defines the inputs the feedback screen sends to its view model: a request to load the user's
 * data, and a form submission carrying every field value.
 */
package ru.valvaro.android.feature_user_support.presentation.feedback

import app.ui.base.ViewAction

sealed class FeedbackAction: ViewAction {
    object LoadUserData: FeedbackAction()
    data class OnSendFeedback(
        val header: String?,
        val subject: String,
        val message: String,
        val firstName: String,
        val lastName: String,
        val middleName: String,
        val email: String,
        val policyAgreement: Boolean
    ): FeedbackAction()
}
