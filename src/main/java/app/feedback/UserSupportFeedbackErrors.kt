package app.feedback

/**
 * Holds one separate flag per form field; any combination may be set.
 */
internal data class UserSupportFeedbackErrors(
    val noSubject: Boolean,
    val noMessage: Boolean,
    val noFirstName: Boolean,
    val noLastName: Boolean,
    val noPolicy: Boolean,
    val noEmail: Boolean,
)
