/*
 * Carries one operation's amounts, time, name and number plus three optional yes/no flags, decoded
 * with kotlinx.serialization and passed between Android components as a Parcelable. writeToParcel
 * writes the five strings and then the three flags, and TransactionsDataCreator reads them back in
 * that same order, so the two must change together.
 */
package ru.valvaro.android.feature_certificates.domain.entity.transactions

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class TransactionsData(
    val amount: String? = null,
    val fullAmount: String? = null,
    val opDatetime: String? = null,
    val opName: String? = null,
    val opNumber: String? = null,

    val hasSellers: Boolean? = null,
    val hasProducts: Boolean? = null,
    val hasPlaces: Boolean? = null
) : Parcelable {

    // Nullable booleans are written as a presence flag followed by the value.
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(amount)
        out.writeString(fullAmount)
        out.writeString(opDatetime)
        out.writeString(opName)
        out.writeString(opNumber)
        when (hasSellers) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                // Stores true as 1 and false as 0, so hasSellers = false writes the pair 1, 0.
                out.writeInt(1.let { if(hasSellers) it else 0 })
            }
        }
        when (hasProducts) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(1.let { if(hasProducts) it else 0 })
            }
        }
        when (hasPlaces) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(1.let { if(hasPlaces) it else 0 })
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionsData> = TransactionsDataCreator()
    }

    class TransactionsDataCreator: Parcelable.Creator<TransactionsData> {
        override fun createFromParcel(parcel: Parcel): TransactionsData {
            // Each flag reads its presence int first and reads the value only when that is
            // nonzero, keeping the stream aligned with writeToParcel.
            return TransactionsData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TransactionsData?> {
            return arrayOfNulls(size)
        }

    }
}
