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
}
