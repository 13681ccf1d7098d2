/*
 * Carries an optional fio and persId for both kotlinx serialization and Android parcels.
 * writeToParcel puts fio first, then a 0/1 flag, then persId only when it is set.
 * RecipientsCreator reads the same sequence back, so the two methods must change together.
 */
package ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Recipients(
    val fio: String? = null,
    val persId: Int? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fio)
        // Presence marker precedes the nullable value
        if (persId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(persId)
        }
    }

    companion object {
        @JvmField
        val CREATOR = RecipientsCreator()
    }

    class RecipientsCreator : Parcelable.Creator<Recipients> {
        /**
         * Reads in write order. For persId 7 the parcel holds fio, 1, 7, while a leading 0 yields
         * null.
         */
        override fun createFromParcel(parcel: Parcel) = Recipients(
            fio = parcel.readString(),
            persId = if (parcel.readInt() == 0) null else parcel.readInt(),
        )

        override fun newArray(size: Int) = Array<Recipients?>(size) { null }
    }
}
