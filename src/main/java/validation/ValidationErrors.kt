package validation

import document.DocumentError
import lansanor.AppError

/**
 * Field errors found by a claim form step: the contacts step sets the phone, extra phone and
 * e-mail errors (string resource ids), the identity document step its flags and ids. A field
 * without an error keeps the default.
 */
class ValidationErrors(
    phoneError: Int? = null,
    homePhoneError: Int? = null,
    nameError: Int? = null,
    val docTypeError: Boolean = false,
    val series: Boolean = false,
    val number: Int? = null,
    val date: Boolean = false,
    val department: Boolean = false,
    val departmentCode: Int? = null,
    val birthPlace: Boolean = false,
    val address: Boolean = false,
) : AppError(phoneError, homePhoneError, nameError), DocumentError {
    override val cityError get() = docTypeError
    override val documentSeriesError get() = series
    override val seriesError get() = number
    override val documentDateError get() = date
    override val documentWhomError get() = department
    override val apartmentError get() = departmentCode
    override val birthPlaceError get() = birthPlace
    override val registrationAddressError get() = address
}

/** The result of a claim form step whose fields all passed. */
object ValidationOk
