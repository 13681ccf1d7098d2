/*
 * The three kinds of transaction list, made Parcelable by hand: writeToParcel stores the
 * constant's name and the creator restores it with valueOf, so PLACES travels as the string
 * "PLACES".
 */
package ru.valvaro.android.feature_certificates.presentation.details.transactions.common

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
enum class TypeTransactions : Parcelable {
    SELLERS,
    PLACES,
    PRODUCTS;

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android reads when restoring the
         * parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TypeTransactions> = TypeTransactionsCreator()
    }

    class TypeTransactionsCreator : Parcelable.Creator<TypeTransactions> {
        override fun createFromParcel(parcel: Parcel): TypeTransactions {
            // Throws if the string is null or not a constant name.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TypeTransactions?> {
            return arrayOfNulls(size)
        }

    }
}
