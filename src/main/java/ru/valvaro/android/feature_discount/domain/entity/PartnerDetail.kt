/*
 * Holds one partner's discount details as an immutable value that kotlinx.serialization can decode
 * and Android can pass as a Parcelable. Every property defaults to null, so input missing any
 * field still decodes.
 */
package ru.valvaro.android.feature_discount.domain.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both serialization and Parcelize generate code from the constructor properties, so renaming or
 * reordering one changes the serialized keys or parcel layout.
 */
@Serializable
@Keep
@Parcelize
data class PartnerDetail(
    val active: Boolean? = null,
    val discountScheme: String? = null,
    val discountSize: String? = null,
    val discountType: Int? = null,
    val hasTP: Boolean? = null,
    val id: String? = null,
    val link: String? = null,
    val logo: String? = null,
    val loyaltyDescription: String? = null,
    val name: String? = null,
    val phone: String? = null,
    val text: String? = null
) : Parcelable
