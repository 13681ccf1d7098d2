/*
 * Carries a feedback request for kotlinx serialization, with @Keep guarding it against shrinking,
 * and every field may be null.
 */
package ru.valvaro.android.feature_user_support.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class UserSupportSendFeedbackRequest(
    val email: String?,
    val firstName: String?,
    val header: String?,
    val lastName: String?,
    val message: String?,
    val subject: String?,
    val middleName: String?
)
