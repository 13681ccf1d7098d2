/*
 * Holds one seller entry with its full name, inn and kpp.
 */
package ru.valvaro.android.feature_certificates.domain.entity.transactions.seller

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Parcelize lets it be passed inside a Bundle, and the null defaults let JSON without a key still
 * decode.
 */
@Keep
@Serializable
@Parcelize
data class TransactionsSellerData(
    val fullName: String? = null,
    val inn: String? = null,
    val kpp: String? = null
) : Parcelable
