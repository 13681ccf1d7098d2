package lansanor

/**
 * The contacts form's field errors as string resource ids, null where the field is valid: the
 * phone, the extra phone and the e-mail.
 */
abstract class AppError(
    val phoneError: Int?,
    val homePhoneError: Int?,
    val nameError: Int?,
)
