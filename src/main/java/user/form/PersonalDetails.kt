package user.form

/**
 * Identity document section of the claim form.
 */
class PersonalDetails : UserState {
    var birthPlace: String? = null
    var docType: Int? = null
    var series: String? = null
    var number: String? = null
    var issueDate: String? = null
    var issueCode: String? = null
    var issuedBy: String? = null
    var regAddress: String? = null
    /** The document type's name as the form shows it. */
    var docTypeName: String = ""

    // The identity document screen's names for the same fields.
    var docTypeId: Int? by this::docType
    var date: String? by this::issueDate
    var departmentCode: String? by this::issueCode
    var department: String? by this::issuedBy
    var whom: String? by this::issuedBy
    var address: String? by this::regAddress
    var registrationAddress: String? by this::regAddress
    var issuer: String by this::docTypeName
}
