/*
 * Models a tariff as an optional amount and name, both strings that default to null, usable with
 * kotlinx serialization and Android Parcel. Its parcel form is amount then name.
 */
package ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data  class Tariff(

    val amount: String? = null,

    val name: String? = null

) : Parcelable {

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<Tariff> {
            // Read order must match writeToParcel: amount first, then name.
            override fun createFromParcel(parcel: Parcel) =
                Tariff(parcel.readString(), parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<Tariff?>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(amount)
        writeString(name)
    }
}
