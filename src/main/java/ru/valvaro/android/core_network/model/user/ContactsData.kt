/*
 * Serializable user contact data in which every field is nullable and defaults to null, so
 * payloads that leave out any key still decode.
 */
package ru.valvaro.android.core_network.model.user

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ContactsData(
    val regAddress: String? = null,
    val pushAccept: Boolean? = null,
    val phone: String? = null,
    val mobilePhone: String? = null,
    val factAddress: String? = null,
    val emailAccept: Boolean? = null,
    val email: String? = null,
)
