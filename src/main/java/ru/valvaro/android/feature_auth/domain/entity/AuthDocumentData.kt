/*
 * Carries an identity document's series, number, issuer, issue date and code, and a numeric type
 * as one serializable value.
 */
package ru.valvaro.android.feature_auth.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class AuthDocumentData(
    val series: String? = null,
    val number: String? = null,
    val issuedBy: String? = null,
    val issueDate: String? = null,
    val issueCode: String? = null,
    val docType: Int? = null
)
