/*
 * Groups a user's contacts, document, main data, login and role, each field defaulting to absent
 * or undefined, and builds a display name from the main data.
 */
package app.userdata

import card.holder.HolderType

/**
 * UserData
 *
 * Данные пользователя
 */

data class UserData(
    val contacts: UserContacts? = null,
    val document: UserDocument? = null,
    val mainData: UserMainData? = null,
    val isYanaoResident: Boolean? = null,
    val login: String? = null,
    val roleCode: Int = -1,
    val roleEnum: HolderType = HolderType.UNDEFINED,
) {

    /**
     * Обеспечивает генерацию полного имени пользователя
     */
    fun fullName(): String {
        // Every present part except the middle name gets a trailing space; e.g. last "Smith",
        // first "Anna", no middle name gives "Smith Anna ", and null mainData gives an empty
        // string.
        return (mainData?.lastName?.let { "$it " } ?: "")
            .plus(
                mainData?.firstName?.let { "$it " } ?: "",
            ).plus(
                mainData?.middleName ?: "",
            )
    }
}
