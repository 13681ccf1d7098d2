/*
 * Three filter constants made Parcelable by hand: each is written as its name alone, and the
 * CREATOR field reads that name back through valueOf.
 */
package ru.valvaro.android.feature_sign_up_event.utils

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
enum class RecordTypeFilter : Parcelable {
    RECIPIENT,
    CONTRACT_AGREEMENT,
    REPRESENTATIVES;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(name)
    }

    class ParcelCreator : Parcelable.Creator<RecordTypeFilter> {
        override fun createFromParcel(parcel: Parcel): RecordTypeFilter {
            // The !! throws on a null string, and valueOf throws on a name that no constant has.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RecordTypeFilter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecordTypeFilter> = ParcelCreator()
    }
}
