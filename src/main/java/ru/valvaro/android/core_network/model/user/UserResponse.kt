/*
 * Holds a user record decoded with kotlinx.serialization; every field defaults to null, so a JSON
 * body that omits any key still decodes.
 */
package ru.valvaro.android.core_network.model.user

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
public data class UserResponse(
    val contacts: ContactsData? = null,
    val document: DocumentData? = null,
    val mainData: MainData? = null,
    val isYanaoResident: Boolean? = null,
    val login: String? = null,
    val roleCode: Int? = null,
)
