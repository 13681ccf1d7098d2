/*
 * Holds one place: an optional address, a latitude and longitude kept as strings, and a url.
 * kotlinx.serialization handles its encoding, and Parcelable lets Android pass it between
 * components. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order.
 */
package ru.valvaro.android.feature_certificates.domain.entity.transactions.places

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@kotlinx.serialization.Serializable()
@Keep()
public data class TransactionsPlacesData(
    val address: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val url: String? = null
) : Parcelable {

    override fun describeContents()
    = 0

    /**
     * Fields are written in declared order, and createFromParcel reads them back in that order, so
     * null values come back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(address)
        out.writeString(latitude)
        out.writeString(longitude)
        out.writeString(url)
    }

    public companion object {
        @JvmField
        public val CREATOR = object : Parcelable.Creator<TransactionsPlacesData> {
            public override fun createFromParcel(parcel: Parcel) =
                TransactionsPlacesData(
                    address = parcel.readString(),
                    latitude = parcel.readString(),
                    longitude = parcel.readString(),
                    url = parcel.readString()
                )

            public override fun newArray(size: Int) =
                arrayOfNulls<TransactionsPlacesData>(size)
        }
    }
}
