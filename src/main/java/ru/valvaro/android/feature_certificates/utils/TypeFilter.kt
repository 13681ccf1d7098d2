/*
 * Filter-type enum with a single constant. It is parcelled as the constant's name and rebuilt with
 * valueOf, so reading a null or unknown name throws.
 */
package ru.valvaro.android.feature_certificates.utils

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Тип фильтра
 */
@Keep
enum class TypeFilter : Parcelable {
    STATUS;

    companion object CREATOR : Parcelable.Creator<TypeFilter> {
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<TypeFilter?> = arrayOfNulls(size)
    }
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}
