/*
 * Holds one borrowed book's details, decoded from JSON and passed between Android components as a
 * Parcelable.
 */
package ru.valvaro.android.feature_library_card.domain.entity.debt

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys missing from the JSON still decode; dates stay as unparsed
 * strings.
 */
@Keep
@Serializable
@Parcelize
data class BookData (
    val shortDescription: String? = null,
    val renewalDate: String? = null,
    val expectedReturnDate: String? = null,
    val title: String? = null,
    val dateOfIssue: String? = null,
    val actualReturnDate: String? = null,
) : Parcelable
