package ru.valvaro.android.feature_auth.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Модель запроса на авторизацию с логином и паролем.
 */
@Serializable
@Keep
data class AuthLoginRequest(
    val login: String,
    val password: String,
)
