package app.userdata

/**
 * UserMainData
 *
 * Основные данные пользователя
 */
data class UserMainData(
    val snils: String?,
    val oms: String?,
    val middleName: String?,
    val lastName: String?,
    val gender: Int?,
    val firstName: String?,
    val birthPlace: String?,
    val birthDate: String?,
)
