/*
 * Decoded reply carrying a status, an availability flag and accompanying message texts.
 */
package ru.valvaro.android.feature_social_tpass.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so absent JSON keys decode without error.
 */
@Keep
@Serializable
data class ElneRenResponse(
    val status: String? = null,
    val isAvail: Boolean? = null,
    val availMessage: String? = null,
    val alert: String? = null
)
