package ru.valvaro.android.feature_auth.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Модель запроса на авторизацию через ЕСИА.
 *
 * Содержит код авторизации и state-параметр.
 */
@Serializable
@Keep
data class AuthLoginEsiaRequest(
    val code: String,
    val state: String,
)
