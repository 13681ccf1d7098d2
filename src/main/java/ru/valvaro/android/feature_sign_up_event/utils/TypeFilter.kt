/*
 * Five filter constants made Parcelable by hand: each is written as its name alone and rebuilt
 * from that name by valueOf in the CREATOR.
 */
package ru.valvaro.android.feature_sign_up_event.utils

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
enum class TypeFilter : Parcelable {
    RECIPIENT,
    MUNICIPALITY,
    SUB_SERVICE,
    ORGANIZATION,
    SCHEDULE;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(name)
    }

    class ParcelCreator : Parcelable.Creator<TypeFilter> {
        override fun createFromParcel(parcel: Parcel): TypeFilter {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TypeFilter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is where Android's Parcelable lookup
         * expects it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TypeFilter> = ParcelCreator()
    }
}
