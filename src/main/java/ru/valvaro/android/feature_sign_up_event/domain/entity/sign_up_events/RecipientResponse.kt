/*
 * Wraps a required list of Recipients for kotlinx.serialization and for passing through a Parcel.
 * There is no null flag here: writeToParcel puts the size and then each item, and createFromParcel
 * reads them back in that same order.
 */
package ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RecipientResponse(
    val recipientsList: List<Recipients>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecipientResponse> =
            object : Parcelable.Creator<RecipientResponse> {
                override fun createFromParcel(src: Parcel) = RecipientResponse(
                    src.readInt().let { size ->
                        ArrayList<Recipients>(size).apply {
                            repeat(size) {
                                add(Recipients.CREATOR.createFromParcel(src))
                            }
                        }
                    },
                )

                override fun newArray(size: Int): Array<RecipientResponse?> = Array(size) {
                    null
                }
            }
    }

    override fun describeContents(): Int = 0

    /**
     * Inside with(dest), this is the Parcel, so each Recipients item writes into dest; an empty
     * list writes only the size 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(recipientsList.size)
        for (recipients in recipientsList) {
            recipients.writeToParcel(this, flags)
        }
    }
}
