/*
 * Holds one person's sign-up details, with every field optional and defaulting to null, so it can
 * be built from partial data. kotlinx.serialization handles conversion through @Serializable.
 * Parcel support is written by hand. writeToParcel emits the fields in a fixed order, putting a
 * presence flag before each nullable primitive. CREATOR reads them back in exactly that order.
 */
package ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Persons(
    val dateOfBirth: String? = null,
    val fio: String? = null,
    val hasRegistration: Boolean? = null,
    val isChild: Boolean? = null,
    val persId: Int? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(dateOfBirth)
        out.writeString(fio)
        // A nullable Boolean takes one int flag, 0 for null, or two ints (1, then 1 or 0) when
        // set. For example, false is written as 1, 0 and null as 0.
        if (hasRegistration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (hasRegistration) 1 else 0)
        }
        if (isChild == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isChild) 1 else 0)
        }
        if (persId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(persId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Persons> = object : Parcelable.Creator<Persons> {
            // Each read must mirror writeToParcel's order and flag layout, or every later field
            // shifts and is misread.
            override fun createFromParcel(parcel: Parcel): Persons {
                val dateOfBirth = parcel.readString()
                val fio = parcel.readString()
                val hasRegistration = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
                val isChild = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
                // A null persId consumes only the flag; a set value such as 42 consumes 1, then
                // 42.
                val persId = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                return Persons(
                    dateOfBirth = dateOfBirth,
                    fio = fio,
                    hasRegistration = hasRegistration,
                    isChild = isChild,
                    persId = persId,
                )
            }

            override fun newArray(size: Int): Array<Persons?> {
                return arrayOfNulls(size)
            }
        }
    }
}
