package app.userdata

/**
 * UserContacts
 *
 * Контактные данные пользователя
 */
data class UserContacts(
    val regAddress: String?,
    val pushAccept: Boolean?,
    val phone: String?,
    val mobilePhone: String?,
    val factAddress: String?,
    val emailAccept: Boolean?,
    val email: String?,
)
