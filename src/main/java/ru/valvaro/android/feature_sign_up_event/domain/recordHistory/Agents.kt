/*
 * Holds three nullable agent strings, usable with kotlinx serialization and as an Android
 * Parcelable that writes and reads them in declaration order.
 */
package ru.valvaro.android.feature_sign_up_event.domain.recordHistory

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Agents(
    val agentFio: String? = null,
    val agentId: String? = null,
    val dateOfBirth: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(agentFio)
        dest.writeString(agentId)
        dest.writeString(dateOfBirth)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Agents> = object : Parcelable.Creator<Agents> {
            override fun createFromParcel(parcel: Parcel): Agents {
                // Reads are positional, so this order must match writeToParcel exactly; a null
                // written by writeString comes back as null from readString.
                return Agents(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Agents?> {
                return arrayOfNulls(size)
            }
        }
    }
}
