package document

/**
 * The identity document form's field errors as the document screen shows them: flags for
 * required fields left empty, string resource ids for the number and the department code.
 */
interface DocumentError {
    /** The document type. */
    val cityError: Boolean
    val documentSeriesError: Boolean
    /** The document number. */
    val seriesError: Int?
    val documentDateError: Boolean
    /** Issued by. */
    val documentWhomError: Boolean
    /** The department code. */
    val apartmentError: Int?
    val birthPlaceError: Boolean
    val registrationAddressError: Boolean
}
