/*
 * Holds one contract record that kotlinx.serialization can encode and Android can pass as a
 * Parcelable. Every property is nullable, so readers must handle null.
 */
package ru.valvaro.android.feature_contract.domain.entity.contract

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Keep
@Serializable
data class Contract(
	val id: Int?,
	val date: String?,
	val fond: String?,
	val organisation: String?,
	val baseProgram: String?,
	val startDate: String?,
	val endDate: String?,
	val acting: Boolean?,
	val reasonForFreeService: String?
): Parcelable
