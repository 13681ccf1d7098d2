/*
 * Short sub-contract record with an optional id and number, serializable and passed between
 * Android components as a Parcelable through hand-written write and read code.
 */
package ru.valvaro.android.feature_contract.domain.entity.contract

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SubContractShort(
    val id: String? = null,
    val number: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes id, then number; createFromParcel reads them in the same order, so both must change
     * together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            writeString(number)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubContractShort> = object : Parcelable.Creator<SubContractShort> {
            override fun createFromParcel(parcel: Parcel): SubContractShort {
                // Kotlin evaluates arguments left to right, so the first string read becomes id
                // and the second becomes number.
                return SubContractShort(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<SubContractShort?> {
                return arrayOfNulls(size)
            }
        }
    }
}
