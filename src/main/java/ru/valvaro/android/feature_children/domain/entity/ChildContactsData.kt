/*
 * Holds a child's contact details for serialization and for passing through Parcels. Strings are
 * written directly. Each nullable Boolean takes one presence int, then, if present, its value as 1
 * or 0. createFromParcel must read the fields in exactly the order writeToParcel writes them, or
 * every later field shifts.
 */
package ru.valvaro.android.feature_children.domain.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ChildContactsData(
    val regAddress: String? = null,
    val pushAccept: Boolean? = null,
    val phone: String? = null,
    val mobilePhone: String? = null,
    val factAddress: String? = null,
    val emailAccept: Boolean? = null,
    val email: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChildContactsData> {
            override fun createFromParcel(parcel: Parcel): ChildContactsData {
                // Example: pushAccept = false is written as 1 then 0, so the first readInt sees 1
                // and the second gives false. A null value writes only 0, so no value int is read.
                return ChildContactsData(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ChildContactsData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(regAddress)
        // A nullable Boolean is written as a presence flag followed by its value
        if (pushAccept == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (pushAccept) 1 else 0)
        }
        out.writeString(phone)
        out.writeString(mobilePhone)
        out.writeString(factAddress)
        if (emailAccept == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (emailAccept) 1 else 0)
        }
        out.writeString(email)
    }
}
