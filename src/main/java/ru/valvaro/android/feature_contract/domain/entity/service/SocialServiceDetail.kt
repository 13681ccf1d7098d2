/*
 * Holds one social sub-service's pricing and usage figures and moves them between Android
 * components with a hand-written Parcel format. Every field is nullable and defaults to null, so
 * partial objects are allowed. writeToParcel and Creator.createFromParcel must agree on field
 * order and encoding. Nullable Ints and Booleans both use a 0/1 presence flag before the value.
 * The secondary constructor fills the object from a SubService plus the caller's name and
 * contractType.
 */
package ru.valvaro.android.feature_contract.domain.entity.service

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import ru.valvaro.android.feature_contract.domain.entity.contract.SubService

@Keep
data class SocialServiceDetail(
    val name: String? = null,
    val subName: String? = null,
    val free: Boolean? = null,
    val price: String? = null,
    val limit: Int? = null,
    val receivedCount: Int? = null,
    val remainCount: Int? = null,
    val discountDescription: String? = null,
    val discountValue: String? = null,
    val cost: String? = null,
    val unlimited: Boolean? = null,
    val contractType: String? = null,
    val tariffName: String? = null
) : Parcelable
{
    // Renames fields while copying: tariff becomes price, serviceCost becomes cost, and
    // subServiceName becomes subName. The name and contractType values come from the caller, not
    // from subService.
    constructor(subService: SubService, name: String?, contractType: String?) : this(
        name = name,
        subName = subService.subServiceName,
        free = subService.free,
        price = subService.tariff,
        limit = subService.limit,
        receivedCount = subService.receivedCount,
        remainCount = subService.remainCount,
        discountDescription = subService.discountDescription,
        discountValue = subService.discountValue,
        cost = subService.serviceCost,
        unlimited = subService.unlimited,
        contractType = contractType,
        tariffName = subService.tariffName
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null itself, so nullable Strings need no presence flag, unlike the
        // Ints and Booleans.
        out.writeString(name)
        out.writeString(subName)
        // Encodes a nullable Boolean as a flag and then 0 or 1. For example, free = true writes 1,
        // 1; false writes 1, 0; and null writes only 0.
        if (free == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(if (free) 1 else 0) }
        out.writeString(price)
        if (limit == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(limit) }
        if (receivedCount == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(receivedCount) }
        if (remainCount == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(remainCount) }
        out.writeString(discountDescription)
        out.writeString(discountValue)
        out.writeString(cost)
        if (unlimited == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(if (unlimited) 1 else 0) }
        out.writeString(contractType)
        out.writeString(tariffName)
    }

    class Creator : Parcelable.Creator<SocialServiceDetail> {

        override fun createFromParcel(parcel: Parcel): SocialServiceDetail {
            return SocialServiceDetail(
                name = parcel.readString(),
                subName = parcel.readString(),
                free = if (parcel.readInt() == 0) null else parcel.readInt() != 0, //Nullable Boolean pair
                price = parcel.readString(),
                limit = if (parcel.readInt() == 0) null else parcel.readInt(), //Nullable Int pair
                receivedCount = if (parcel.readInt() == 0) null else parcel.readInt(), //Nullable Int pair
                remainCount = if (parcel.readInt() == 0) null else parcel.readInt(), //Nullable Int pair
                discountDescription = parcel.readString(),
                discountValue = parcel.readString(),
                cost = parcel.readString(),
                unlimited = if (parcel.readInt() == 0) null else parcel.readInt() != 0, //Nullable Boolean pair
                contractType = parcel.readString(),
                tariffName = parcel.readString()
            )
        }

        /**
         * Android uses this to allocate arrays when it unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<out SocialServiceDetail?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocialServiceDetail> = Creator()
    }
}
