/*
 * Holds one service-history record in nullable fields that can be serialized with
 * kotlinx.serialization or passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, because a parcel is read back
 * by position.
 */
package ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ServiceHistory(
    val agentfio: String? = null,
    val dateTime: String? = null,
    val employee: String? = null,
    val fio: String? = null,
    val free: Boolean? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val psuName: String? = null,
    val psuOffice: String? = null,
    val reason: String? = null,
    val serviceName: String? = null,
    val subServiceName: String? = null,
    val tariff: String? = null
) : Parcelable {

    /**
     * Fields are written by position, so reordering or adding one here needs the same change in
     * createFromParcel, or later values land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(agentfio)
        parcel.writeString(dateTime)
        parcel.writeString(employee)
        parcel.writeString(fio)
        // Nullable Boolean: presence flag, then the value
        free?.run {
            parcel.writeInt(1)
            parcel.writeInt(if (this) 1 else 0)
        } ?: run { parcel.writeInt(0) }
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(psuName)
        parcel.writeString(psuOffice)
        parcel.writeString(reason)
        parcel.writeString(serviceName)
        parcel.writeString(subServiceName)
        parcel.writeString(tariff)
    }

    /**
     * Zero means the parcel holds no file descriptors, which fits because only strings and ints
     * are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ServiceHistory> =
            object : Parcelable.Creator<ServiceHistory> {
                // Free is read as it was written: a first int of 0 gives null, otherwise a second
                // int decides, so 1 then 0 gives false.
                override fun createFromParcel(parcel: Parcel): ServiceHistory {
                    return ServiceHistory(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<ServiceHistory?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
