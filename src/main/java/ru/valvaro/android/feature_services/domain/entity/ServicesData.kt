/*
 * Holds one service record whose fields are all nullable, and makes it both kotlinx-serializable
 * and hand-written Parcelable. writeToParcel writes the fields in constructor order, and CREATOR
 * reads them back positionally in that same order. Any added, removed or reordered field must
 * change both methods together, or every later value is read into the wrong field.
 */
package ru.valvaro.android.feature_services.domain.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a serialized object that lacks a key still decodes, with that
 * property left null.
 */
@Keep
@Serializable
data class ServicesData(
    val type: String? = null,
    val subServiceName: String? = null,
    val serviceName: String? = null,
    val serviceKind: String? = null,
    val serviceForm: String? = null,
    val serviceBasicNames: String? = null,
    val remainCount: Int? = null,
    val registerDate: String? = null,
    val receivedCount: Int? = null,
    val psuList: List<String>? = null,
    val period: String? = null,
    val number: String? = null,
    val finished: Boolean? = null,
    val endDate: String? = null,
    val beginDate: String? = null,
    val amount: Int? = null,
    val agentFioList: List<String>? = null,
    val agency: String? = null
) : Parcelable {

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    // Nullable primitives are written as a presence flag followed by the value.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(subServiceName)
        out.writeString(serviceName)
        out.writeString(serviceKind)
        out.writeString(serviceForm)
        out.writeString(serviceBasicNames)
        if (remainCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(remainCount)
        }
        out.writeString(registerDate)
        if (receivedCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(receivedCount)
        }
        // A null list is written as a null marker, so createStringArrayList gives null back rather
        // than an empty list.
        out.writeStringList(psuList)
        out.writeString(period)
        out.writeString(number)
        if (finished == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The Boolean takes two ints: false writes 1 then 0 and reads back as false, while
            // null writes only the single 0.
            out.writeInt(if (finished) 1 else 0)
        }
        out.writeString(endDate)
        out.writeString(beginDate)
        if (amount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(amount)
        }
        out.writeStringList(agentFioList)
        out.writeString(agency)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServicesData> = object : Parcelable.Creator<ServicesData> {
            // Arguments run in constructor order, and each read takes the next value from the
            // parcel. An Int field such as amount reads its flag first, and its value only when
            // that flag is nonzero.
            override fun createFromParcel(parcel: Parcel): ServicesData = ServicesData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.createStringArrayList(),
                parcel.readString()
            )

            // Gives a null-filled array of the requested size.
            override fun newArray(size: Int): Array<ServicesData?> = arrayOfNulls(size)
        }
    }
}
