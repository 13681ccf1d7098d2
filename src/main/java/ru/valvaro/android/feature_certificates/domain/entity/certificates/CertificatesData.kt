/*
 * Holds one certificate record, decoded by kotlinx.serialization (JSON key "certProg" fills
 * certprog) and passable between Android components as a Parcelable. Every field defaults to null,
 * so absent keys decode to null rather than failing.
 */
package ru.valvaro.android.feature_certificates.domain.entity.certificates

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Dates and amounts stay raw strings, unparsed here.
 */
@Serializable
@Keep
@Parcelize
data class CertificatesData(
    val cardNumber: String? = null,
    val certNumber: String? = null,
    @SerialName("certProg") val certprog: String? = null,
    val subjectName: String? = null,
    val currentStatus: String? = null,
    val dateStart: String? = null,
    val dateEnd: String? = null,
    val update: String? = null,
    val totalAmount: String? = null,
    val totalQty: Int? = null,
    val currentAmount: String? = null,
    val currentQty: Int? = null,
    val hasTransactions: Boolean? = null,
    val hasStatusHistory: Boolean? = null,
    val currentStatusCode: Int? = null,
) : Parcelable
