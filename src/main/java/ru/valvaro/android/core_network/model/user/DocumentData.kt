/*
 * Serializable network model for a document's series, number, issuer, issue date, issue code and
 * integer type.
 */
package ru.valvaro.android.core_network.model.user

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so fields missing from decoded input stay null.
 */
@Serializable
@Keep
data class DocumentData(
    val series: String? = null,
    val number: String? = null,
    val issuedBy: String? = null,
    val issueDate: String? = null,
    val issueCode: String? = null,
    val docType: Int? = null,
)
