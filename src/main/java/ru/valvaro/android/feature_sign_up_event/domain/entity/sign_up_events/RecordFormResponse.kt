/*
 * Holds formType plus optional psuId, serviceId and subServiceId, for both kotlinx serialization
 * and Android parcels. Only formType gets a 0/1 presence flag before its value. The three strings
 * follow in a fixed order, and RecordFormResponseCreator reads them back in that same order, so
 * reordering either side shifts every later field.
 */
package ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RecordFormResponse(
    val formType: Int?,

    val psuId: String? = null,

    val serviceId: String? = null,
    val subServiceId: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence marker precedes the nullable value
        if (formType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(formType)
        }
        // writeString records null itself, so the strings need no marker.
        parcel.writeString(psuId)
        parcel.writeString(serviceId)
        parcel.writeString(subServiceId)
    }

    companion object {
        @JvmField
        val CREATOR = RecordFormResponseCreator()
    }

    class RecordFormResponseCreator : Parcelable.Creator<RecordFormResponse> {
        override fun createFromParcel(parcel: Parcel) = RecordFormResponse(
            formType = if (parcel.readInt() == 0) null else parcel.readInt(),
            psuId = parcel.readString(),
            serviceId = parcel.readString(),
            subServiceId = parcel.readString()
        )

        override fun newArray(size: Int) = Array<RecordFormResponse?>(size) { null }
    }
}
