/*
 * Wraps a list of Psu items that can be serialized and also passed between Android components
 * through a hand-written Parcelable. writeToParcel writes the list size and then each item, and
 * the creator reads the count and rebuilds each Psu in that same order.
 */
package ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class OrganisationResponse(
    val psuList: List<Psu>
) : Parcelable {
    class OrganisationResponseCreator : Parcelable.Creator<OrganisationResponse> {
        override fun createFromParcel(parcel: Parcel): OrganisationResponse {
            val size = parcel.readInt()
            val list = ArrayList<Psu>(size)
            // Reads must follow writeToParcel's order exactly; a size of 0 gives back an empty
            // list.
            for (i in 0 until size) {
                list.add(parcelableCreator<Psu>().createFromParcel(parcel))
            }
            return OrganisationResponse(list)
        }

        override fun newArray(size: Int): Array<OrganisationResponse?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OrganisationResponse> = OrganisationResponseCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(psuList.size)
        for (index in psuList.indices) {
            psuList[index].writeToParcel(out, flags)
        }
    }
}
