/*
 * A history entry of nullable status, date and comment strings, made Parcelable by Parcelize so it
 * can go into bundles.
 */
package ru.valvaro.android.feature_longevity.domain.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
internal data class TempStatusHistory(
    val status: String?,
    val date: String?,
    val comment: String?
) : Parcelable
