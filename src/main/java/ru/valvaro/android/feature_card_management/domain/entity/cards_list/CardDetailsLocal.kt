/*
 * Carries one card's details across Android Parcels. writeToParcel writes the encrypted flag as 1
 * or 0, then the status through CardStatus, then five nullable strings. ParcelCreator reads them
 * back in exactly that order, so any field change must update both sides together.
 */
package ru.valvaro.android.feature_card_management.domain.entity.cards_list

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import card.CardStatus

@Keep
data class CardDetailsLocal(
    private val encrypted: Boolean,
    var status: CardStatus,
    val qrData: String? = null,
    val modifiedDate: String? = null,
    val comment: String? = null,
    val cardNumber: String? = null,
    val bankBik: String? = null,

    ) : Parcelable {
    /**
     * True only when encrypted is false and status is CONNECTED; encrypted=true, or any other
     * status, gives false.
     */
    private fun isCardNotEncrypted(
        status: CardStatus,
        encrypted: Boolean
    ): Boolean = !encrypted && status == CardStatus.CONNECTED

    fun isNotEncrypted() = isCardNotEncrypted(status, encrypted)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (encrypted) 1 else 0)
        status.writeToParcel(out, flags)
        out.writeString(qrData)
        out.writeString(modifiedDate)
        out.writeString(comment)
        out.writeString(cardNumber)
        out.writeString(bankBik)
    }

    override fun describeContents(): Int = 0

    class ParcelCreator : Parcelable.Creator<CardDetailsLocal> {
        override fun createFromParcel(parcel: Parcel): CardDetailsLocal = CardDetailsLocal(
            encrypted = parcel.readInt() != 0,
            status = CardStatus.CREATOR.createFromParcel(parcel),
            qrData = parcel.readString(),
            modifiedDate = parcel.readString(),
            comment = parcel.readString(),
            cardNumber = parcel.readString(),
            bankBik = parcel.readString()
        )

        override fun newArray(size: Int): Array<CardDetailsLocal?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which is where Android's Parcelable lookup
         * expects to find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CardDetailsLocal> = ParcelCreator()
    }
}
