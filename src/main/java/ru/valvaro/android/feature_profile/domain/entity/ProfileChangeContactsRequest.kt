/*
 * Serializable request body for changing profile contacts, password or consent flags; every field
 * defaults to null, so callers set only what they need.
 */
package ru.valvaro.android.feature_profile.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ProfileChangeContactsRequest(
    val pushAccept: Boolean? = null,
    val phone: String? = null,
    val password: String? = null,
    val oldPassword: String? = null,
    val mobilePhone: String? = null,
    val login: String? = null,
    val emailAccept: Boolean? = null,
    val email: String? = null,
)
