/*
 * Holds a child's personal details; every field is nullable and defaults to null, so partial
 * records can be built.
 */
package ru.valvaro.android.feature_children.domain.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Keep protects the class from code shrinking; the other two annotations generate Parcelable and
 * kotlinx.serialization code.
 */
@Keep
@Parcelize
@Serializable
data class ChildMainData(
    val snils: String? = null,
    val oms: String? = null,
    val middleName: String? = null,
    val lastName: String? = null,
    val gender: Int? = null,
    val firstName: String? = null,
    val birthPlace: String? = null,
    val birthDate: String? = null
) : Parcelable
