/*
 * Carries one selectable filter option with its checked, child and registration flags, and writes
 * it into an Android Parcel so it can be passed between components. CREATOR reads the fields back
 * in the same order they are written.
 */
package ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FilterData(
    val id: String,
    val name: String,
    var isChecked: Boolean = false,
    var isChild: Boolean = false,
    var hasRegistration: Boolean? = false
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeInt(if (isChecked) 1 else 0)
        out.writeInt(if (isChild) 1 else 0)
        // Copied to a local so the nullable var can be smart-cast. A leading 0 marks null;
        // otherwise 1 is followed by the flag, so true writes 1,1.
        val hasRegistration = this.hasRegistration
        if (hasRegistration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (hasRegistration) 1 else 0)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterData> {
            override fun newArray(size: Int): Array<FilterData?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): FilterData {
                val id = parcel.readString()
                val name = parcel.readString()
                val isChecked = parcel.readInt() != 0
                val isChild = parcel.readInt() != 0
                // Reads the presence marker first and only then the value, mirroring
                // writeToParcel.
                val hasRegistration = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                return FilterData(id!!, name!!, isChecked, isChild, hasRegistration)
            }
        }
    }
}
