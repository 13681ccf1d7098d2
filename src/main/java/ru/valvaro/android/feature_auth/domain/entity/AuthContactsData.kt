/*
 * Carries contact details and push and email consent flags as one serializable value.
 */
package ru.valvaro.android.feature_auth.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Nullable defaults let decoding succeed when keys are absent.
 */
@Keep
@Serializable
data class AuthContactsData(
    val regAddress: String? = null,
    val pushAccept: Boolean? = null,
    val phone: String? = null,
    val mobilePhone: String? = null,
    val factAddress: String? = null,
    val emailAccept: Boolean? = null,
    val email: String? = null
)
