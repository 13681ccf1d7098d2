/*
 * Holds one sub-service entry of a contract with every field optional, so the same class can be
 * decoded by kotlinx.serialization and passed between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order, because a Parcel
 * stores no field names and values are read back strictly in sequence.
 */
package ru.valvaro.android.feature_contract.domain.entity.contract

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SubService(
    val free: Boolean? = null,
    val limit: Int? = null,
    val receivedCount: Int? = null,
    val remainCount: Int? = null,
    val subServiceName: String? = null,
    val tariff: String? = null,
    val tariffName: String? = null,
    val discountDescription: String? = null,
    val discountValue: String? = null,
    val serviceCost: String? = null,
    val contractType: String? = null,
    val unlimited: Boolean? = null
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written as a presence flag (0 or 1) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (free == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // Booleans are stored as ints; free = false writes 1 then 0, while free = null writes
            // only 0.
            parcel.writeInt(if (free) 1 else 0)
        }
        if (limit == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(limit)
        }
        if (receivedCount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(receivedCount)
        }
        if (remainCount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(remainCount)
        }
        // Strings need no presence flag since writeString accepts null and readString returns it
        // back.
        parcel.writeString(subServiceName)
        parcel.writeString(tariff)
        parcel.writeString(tariffName)
        parcel.writeString(discountDescription)
        parcel.writeString(discountValue)
        parcel.writeString(serviceCost)
        parcel.writeString(contractType)
        if (unlimited == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (unlimited) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubService> = object : Parcelable.Creator<SubService> {
            override fun createFromParcel(parcel: Parcel): SubService {
                // Each flag is read before its value; for limit, ints 1, 7 give 7, while a single
                // 0 gives null and consumes no value.
                return SubService(
                    free = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    limit = if (parcel.readInt() == 0) null else parcel.readInt(),
                    receivedCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                    remainCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                    subServiceName = parcel.readString(),
                    tariff = parcel.readString(),
                    tariffName = parcel.readString(),
                    discountDescription = parcel.readString(),
                    discountValue = parcel.readString(),
                    serviceCost = parcel.readString(),
                    contractType = parcel.readString(),
                    unlimited = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<SubService?> {
                return arrayOfNulls(size)
            }
        }
    }
}
