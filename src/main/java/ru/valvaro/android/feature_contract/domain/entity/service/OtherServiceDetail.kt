/*
 * Carries one service's contract details between Android components through a hand-written Parcel
 * format. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads
 * them back in exactly that order, so any added, removed or reordered field must change in both
 * places. Each nullable value is preceded by a flag int: 0 means null, and 1 means the value
 * follows. CREATOR exposes the Creator in the form Android's Parcel machinery expects.
 */
package ru.valvaro.android.feature_contract.domain.entity.service

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import ru.valvaro.android.feature_contract.domain.entity.contract.Service

@Keep
data class OtherServiceDetail(
    val subServiceName: String,
    val tariffName: String,
    val serviceName: String,
    val tariff: String,
    val limit: Int?,
    val receivedCount: Int?,
    val remainCont: Int?,
    val discountDescription: String,
    val discountValue: String,
    val cost: String,
    val contractType: String,
    val serviceList: List<Service>?
) : Parcelable
{

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(subServiceName)
        out.writeString(tariffName)
        out.writeString(serviceName)
        out.writeString(tariff)
        // Encodes a nullable Int. For example, limit = 5 writes 1, 5, while null writes only 0, so
        // the reader must read the second int only when the flag is 1.
        if (limit == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(limit) }
        if (receivedCount == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(receivedCount) }
        if (remainCont == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(remainCont) }
        out.writeString(discountDescription)
        out.writeString(discountValue)
        out.writeString(cost)
        out.writeString(contractType)
        // Services are written inline rather than through writeParcelable, so the reader rebuilds
        // each one with parcelableCreator<Service>(). An empty list writes 1, 0; null writes 0.
        if (serviceList == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(serviceList.size)
            // The same flags are passed down to each Service, so nested writes follow the caller's
            // options.
            for (service in serviceList) service.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<OtherServiceDetail> {

        /**
         * Every String field is non-null here, so a null from readString hits !! and throws a
         * NullPointerException instead of building a partial object.
         */
        override fun createFromParcel(parcel: Parcel): OtherServiceDetail {
            return OtherServiceDetail(
                subServiceName = parcel.readString()!!,
                tariffName = parcel.readString()!!,
                serviceName = parcel.readString()!!,
                tariff = parcel.readString()!!,
                limit = if (parcel.readInt() == 0) null else parcel.readInt(), //Nullable Int pair
                receivedCount = if (parcel.readInt() == 0) null else parcel.readInt(), //Nullable Int pair
                remainCont = if (parcel.readInt() == 0) null else parcel.readInt(), //Nullable Int pair
                discountDescription = parcel.readString()!!,
                discountValue = parcel.readString()!!,
                cost = parcel.readString()!!,
                contractType = parcel.readString()!!,
                serviceList = if (parcel.readInt() == 0) null else { //Nullable List pair
                    val size = parcel.readInt()
                    val list = ArrayList<Service>(size)
                    // Reads each Service through its own CREATOR. This matches the inline
                    // writeToParcel calls above, with no class name or other header in between.
                    repeat(size) { list.add(parcelableCreator<Service>().createFromParcel(parcel)) }
                    list
                }
            )
        }

        /**
         * Android uses this to allocate arrays when it unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<OtherServiceDetail?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OtherServiceDetail> = Creator()
    }
}
