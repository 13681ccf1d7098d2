/*
 * Carries six Boolean flags, one per feedback form field, marking which fields are in error.
 */
package app.feedback

data class UserSupportFeedbackErrors(
    val isSubjectError: Boolean,
    val isMessageError: Boolean,
    val isFirstNameError: Boolean,
    val isLastNameError: Boolean,
    val isPolicyError: Boolean,
    val isEmailError: Boolean,
)
