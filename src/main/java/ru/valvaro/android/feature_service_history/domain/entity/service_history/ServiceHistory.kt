/*
 * A record of one delivered service, with every field nullable and defaulting to null, is copied
 * into an Android Parcel and rebuilt from it by hand. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in the same order. Strings use writeString and readString, which carry
 * null themselves. Each nullable Int or Boolean is written after an int flag, 0 for null and 1 for
 * present, so a field added or moved must change in both places.
 */
package ru.valvaro.android.feature_service_history.domain.entity.service_history

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ServiceHistory(

    val deliveredServiceId: Int? = null,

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

    val tariff: String? = null,

    val mark: Int? = null,

    val markEmployee: Int? = null,

    val averageMark: String? = null

): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // For example, an id of 7 writes 1 then 7, while null writes only 0, so the reader takes
        // the flag and reads no value.
        if (deliveredServiceId == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(deliveredServiceId)
        }
        out.writeString(agentfio)
        out.writeString(dateTime)
        out.writeString(employee)
        out.writeString(fio)
        if (free == null) out.writeInt(0)
        else {
            out.writeInt(1)
            // The Boolean is stored as 1 or 0, and the reader turns any nonzero value back into
            // true.
            out.writeInt(if (free) 1 else 0)
        }
        out.writeString(latitude)
        out.writeString(longitude)
        out.writeString(psuName)
        out.writeString(psuOffice)
        out.writeString(reason)
        out.writeString(serviceName)
        out.writeString(subServiceName)
        out.writeString(tariff)
        if (mark == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(mark)
        }
        if (markEmployee == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(markEmployee)
        }
        out.writeString(averageMark)
    }

    /**
     * Returning 0 declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceHistory> = object : Parcelable.Creator<ServiceHistory> {
            override fun createFromParcel(parcel: Parcel): ServiceHistory {
                // Kotlin evaluates arguments left to right, so each flag is read before its value
                // and positions follow the write order.
                return ServiceHistory(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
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
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()
                )
            }

            // The array starts with null slots for Parcel to fill when it reads typed arrays.
            override fun newArray(size: Int): Array<ServiceHistory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
