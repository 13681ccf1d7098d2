/*
 * Holds a profile's identity document details as nullable fields and flattens them into an Android
 * Parcel. writeToParcel writes the fields in declaration order, and ProfileDocumentsCreator reads
 * them back in that same order. Both sequences must change together, or every later field is read
 * from the wrong slot. Strings go through writeString as they are, while docType is stored as an
 * int presence flag and then its value.
 */
package ru.valvaro.android.feature_profile.domain.entity.mapped_data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ProfileDocumentsEntity(
    val oms: String?,
    val snils: String?,
    val docType: Int?,
    val series: String?,
    val number: String?,
    val issueDate: String?,
    val issueCode: String?,
    val issuedBy: String?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(oms)
            writeString(snils)
            // presence flag followed by the value when docType is set
            if (docType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Example: docType 3 writes 1 then 3, while null writes only 0, so the reader
                // takes one int instead of two.
                writeInt(docType)
            }
            writeString(series)
            writeString(number)
            writeString(issueDate)
            writeString(issueCode)
            writeString(issuedBy)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileDocumentsEntity> = ProfileDocumentsCreator()
    }

    class ProfileDocumentsCreator : Parcelable.Creator<ProfileDocumentsEntity> {
        override fun createFromParcel(parcel: Parcel): ProfileDocumentsEntity {
            return ProfileDocumentsEntity(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ProfileDocumentsEntity?> {
            // Returns a null-filled array of the requested size, which the Creator contract
            // allows.
            return arrayOfNulls(size)
        }

    }
}
