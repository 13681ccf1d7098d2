/*
 * Holds an optional list of Persons that kotlinx.serialization can decode and Android can pass
 * through a Parcel. writeToParcel and CREATOR.createFromParcel must stay in step: each handles a
 * presence flag, then the size, then every Persons item in list order.
 */
package ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RecipientFilterListResponse(
    val personsList: List<Persons>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecipientFilterListResponse> =
            object : Parcelable.Creator<RecipientFilterListResponse> {
                override fun createFromParcel(src: Parcel) = RecipientFilterListResponse(
                    // A leading 0 marks a null list, otherwise the size and the items follow
                    if (src.readInt() == 0) {
                        null
                    } else {
                        val size = src.readInt()
                        ArrayList<Persons>(size).apply {
                            repeat(size) {
                                add(Persons.CREATOR.createFromParcel(src))
                            }
                        }
                    },
                )

                override fun newArray(size: Int): Array<RecipientFilterListResponse?> = Array(size) {
                    null
                }
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val personsList = personsList
        if (personsList == null) {
            dest.writeInt(0)
        } else {
            // The reader only tests for 0, so this 1 marks the list as present; an empty list
            // writes 1 then 0 and reads back as empty, not null.
            dest.writeInt(1)
            dest.writeInt(personsList.size)
            for (persons in personsList) {
                // Items go out in list order so createFromParcel rebuilds them in the same order.
                persons.writeToParcel(dest, flags)
            }
        }
    }
}
