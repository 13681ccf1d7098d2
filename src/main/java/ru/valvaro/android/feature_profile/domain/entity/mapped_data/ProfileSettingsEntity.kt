/*
 * Carries a profile's notification consents and contact fields, and packs them into a Parcel.
 * writeToParcel and ProfileSettingsCreator share one field order: the two Boolean slots come
 * first, then the four strings. Reordering only one side would shift every later read. Each
 * nullable Boolean takes one int when null and two ints when set.
 */
package ru.valvaro.android.feature_profile.domain.entity.mapped_data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ProfileSettingsEntity(
    val pushAccept: Boolean?,
    val emailAccept: Boolean?,
    val phone: String?,
    val mobilePhone: String?,
    val login: String?,
    val email: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // presence flag followed by the value for each nullable Boolean
            if (pushAccept==null) writeInt(0) else {
                writeInt(1)
                // Example: pushAccept false writes 1 then 0, and null writes a single 0, so the
                // three states stay distinct.
                writeInt(if (pushAccept) 1 else 0)
            }
            if (emailAccept==null) writeInt(0) else {
                writeInt(1)
                writeInt(if (emailAccept) 1 else 0)
            }
            writeString(phone)
            writeString(mobilePhone)
            writeString(login)
            writeString(email)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileSettingsEntity> = ProfileSettingsCreator()
    }

    class ProfileSettingsCreator: Parcelable.Creator<ProfileSettingsEntity> {
        override fun createFromParcel(parcel: Parcel): ProfileSettingsEntity {
            return ProfileSettingsEntity(
                if (parcel.readInt()==0) null else parcel.readInt()!=0,
                if (parcel.readInt()==0) null else parcel.readInt()!=0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<ProfileSettingsEntity?> {
            // Returns a null-filled array of the given size for the framework to fill.
            return arrayOfNulls(size)
        }

    }
}
