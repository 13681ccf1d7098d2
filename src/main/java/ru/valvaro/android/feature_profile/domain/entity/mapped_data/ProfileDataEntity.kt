/*
 * Carries four personal-data fields across Android Parcels. The strings are written in the same
 * order the private constructor reads them, while the nullable Int gender is encoded with a
 * presence flag, because Parcel.writeInt cannot carry null.
 */
package ru.valvaro.android.feature_profile.domain.entity.mapped_data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ProfileDataEntity(
    val fio: String?,
    val gender: Int?,
    val birthDate: String?,
    val birthPlace: String?
) : Parcelable {

    private constructor(`in`: Parcel) : this(
        fio = `in`.readString(),
        // a leading 0/1 flag marks whether gender is present
        gender = if (`in`.readInt() == 0) null else `in`.readInt(),
        birthDate = `in`.readString(),
        birthPlace = `in`.readString()
    )

    public override fun describeContents(): Int {
        return 0
    }

    /**
     * A null gender writes only 0, while a gender of 2 writes 1 then 2, so the reader consumes one
     * or two ints before birthDate and the streams stay aligned.
     */
    public override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(fio)
        gender?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: run {
            out.writeInt(0)
        }
        out.writeString(birthDate)
        out.writeString(birthPlace)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileDataEntity> = DataParcelCreator()
        class DataParcelCreator : Parcelable.Creator<ProfileDataEntity> {
            override fun createFromParcel(parcel: Parcel): ProfileDataEntity {
                return ProfileDataEntity(parcel)
            }

            override fun newArray(size: Int): Array<ProfileDataEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
