/*
 * Models one sub-service as an optional id and name, both null by default, usable with kotlinx
 * serialization and Android Parcel. Its parcel form is just the two strings, id then name, with no
 * header.
 */
package ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SubServiceEvent(

    val subServiceId: String? = null,

    val subServiceName: String? = null

) : Parcelable {

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<SubServiceEvent> {
            // Reads must mirror writeToParcel's order; swapping them would swap id and name.
            override fun createFromParcel(parcel: Parcel) =
                SubServiceEvent(parcel.readString(), parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<SubServiceEvent?>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(subServiceId)
        writeString(subServiceName)
    }
}
