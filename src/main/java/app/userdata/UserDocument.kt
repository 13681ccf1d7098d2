package app.userdata

/**
 * UserDocument
 *
 * Информация о документе пользователя
 */
data class UserDocument(
    val series: String?,
    val number: String?,
    val issuedBy: String?,
    val issueDate: String?,
    val issueCode: String?,
    val docType: Int?,
)
