/*
 * Carries five nullable contact strings across Android Parcels. writeToParcel writes them in
 * declaration order, and the private Parcel constructor, reached through CREATOR, reads them back
 * in that same order, so adding or reordering a field means changing both places together.
 */
package ru.valvaro.android.feature_profile.domain.entity.mapped_data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ProfileContactsEntity(
    val mobilePhone: String?,
    val phone: String?,
    val email: String?,
    val regAddress: String?,
    val factAddress: String?
) : Parcelable {

    private constructor(`in`: Parcel) : this(
        mobilePhone = `in`.readString(),
        phone = `in`.readString(),
        email = `in`.readString(),
        regAddress = `in`.readString(),
        factAddress = `in`.readString()
    )

    /**
     * Returning zero reports that no special contents, such as file descriptors, are flattened
     * into the parcel.
     */
    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(mobilePhone)
        out.writeString(phone)
        out.writeString(email)
        out.writeString(regAddress)
        out.writeString(factAddress)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileContactsEntity> = ContactsParcelCreator()
        class ContactsParcelCreator : Parcelable.Creator<ProfileContactsEntity> {
            override fun createFromParcel(parcel: Parcel): ProfileContactsEntity {
                return ProfileContactsEntity(parcel)
            }

            override fun newArray(size: Int): Array<ProfileContactsEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
