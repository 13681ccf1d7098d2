/*
 * Holds a child's identity document fields and carries them across Android parcels by hand, next
 * to kotlinx serialization. writeToParcel and CREATOR.createFromParcel must agree on one layout:
 * five strings, then an int flag, then the docType int only when present.
 */
package ru.valvaro.android.feature_children.domain.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ChildDocumentData(
    val series: String? = null,
    val number: String? = null,
    val issuedBy: String? = null,
    val issueDate: String? = null,
    val issueCode: String? = null,
    val docType: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Write order must match the read order in createFromParcel exactly; a new field has to go at
     * the same position in both, or every later read shifts.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(series)
        writeString(number)
        writeString(issuedBy)
        writeString(issueDate)
        writeString(issueCode)
        // Nullable docType: presence flag followed by the value
        docType?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChildDocumentData> {
            override fun createFromParcel(parcel: Parcel): ChildDocumentData = with(parcel) {
                // The flag is read first, and a second int is read only for a non-zero flag:
                // docType = 5 writes 1, 5 and comes back as 5, while null writes just 0.
                ChildDocumentData(
                    series = readString(),
                    number = readString(),
                    issuedBy = readString(),
                    issueDate = readString(),
                    issueCode = readString(),
                    docType = if (readInt() == 0) null else readInt(),
                )
            }

            override fun newArray(size: Int): Array<ChildDocumentData?> = arrayOfNulls(size)
        }
    }

}
