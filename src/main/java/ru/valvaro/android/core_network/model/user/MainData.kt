/*
 * Serializable network model holding names, an integer gender, birth date and place, plus snils
 * and oms strings.
 */
package ru.valvaro.android.core_network.model.user

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Each field is nullable with a null default, so a field absent from the input decodes to null.
 */
@Serializable
@Keep
data class MainData(
    val snils: String? = null,
    val oms: String? = null,
    val middleName: String? = null,
    val lastName: String? = null,
    val gender: Int? = null,
    val firstName: String? = null,
    val birthPlace: String? = null,
    val birthDate: String? = null,
)
