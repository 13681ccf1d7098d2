/*
 * Lists the filter kinds and makes them Parcelable by writing only the constant's name and reading
 * it back with valueOf, so renaming a constant stops older parcels from being read back.
 */
package ru.valvaro.android.feature_service_history.utils

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
enum class TypeFilter : Parcelable {

    EXECUTOR, SERVICE, SUBSERVICE, TYPESERVICE;

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<TypeFilter> {
        /**
         * A null string fails the !! assertion, and an unknown name makes valueOf throw
         * IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel) =
            TypeFilter.valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<TypeFilter?> = Array(size) { null }
    }
}
