/*
 * Holds one child's nullable profile sections, status, login, id and card, which can be serialized
 * with kotlinx or passed through an Android Parcel. writeToParcel writes each nullable non-string
 * field as a 0/1 presence flag followed by its value. ChildrenListCreator reads the same fields
 * back in the same order, so any change to one side must be mirrored in the other. fullName builds
 * a display name from mainData.
 */
package ru.valvaro.android.feature_children.domain.entity

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ChildrenListData(
    val mainData: ChildMainData? = null,
    val document: ChildDocumentData? = null,
    val contacts: ChildContactsData? = null,
    val childStatus: Int? = null,
    val childLogin: String? = null,
    val childId: Int? = null,
    val activeCard: String? = null,
    val isYanaoResident: Boolean? = null
) : Parcelable {

    /**
     * Joins last, first and middle names, adding first and middle only when they are not blank.
     * For example, last "L", first blank and middle "M" gives "L M", and all-empty parts give "-".
     */
    val fullName: String
        get() {
            val ln = mainData?.lastName.orEmpty()
            val fn = mainData?.firstName.orEmpty()
            val mn = mainData?.middleName.orEmpty()
            return buildString {
                append(ln)
                if (!fn.isBlank()) append(" ").append(fn)
                if (!mn.isBlank()) append(" ").append(mn)
            }.ifBlank { "-" }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        when (mainData) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                // Nested sections write their own fields right after the presence flag, so the
                // creator must use the matching creator for each type.
                mainData.writeToParcel(out, flags)
            }
        }
        when (document) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                document.writeToParcel(out, flags)
            }
        }
        when (contacts) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                contacts.writeToParcel(out, flags)
            }
        }
        when (childStatus) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(childStatus)
            }
        }
        // Strings get no presence flag because writeString encodes null itself and readString in
        // the creator decodes it.
        out.writeString(childLogin)
        when (childId) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(childId)
            }
        }
        out.writeString(activeCard)
        when (isYanaoResident) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                // The Boolean is written as flag 1 followed by 1 or 0, and the creator turns any
                // non-zero value back into true.
                out.writeInt(if (isYanaoResident) 1 else 0)
            }
        }
    }

    class ChildrenListCreator : Parcelable.Creator<ChildrenListData> {
        override fun createFromParcel(parcel: Parcel): ChildrenListData {
            // Each readInt() == 0 check consumes a presence flag before the value it guards, so
            // the argument order must match the write order exactly.
            return ChildrenListData(
                if (parcel.readInt() == 0) null else parcelableCreator<ChildMainData>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ChildDocumentData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ChildContactsData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ChildrenListData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChildrenListData> = ChildrenListCreator()
    }
}
