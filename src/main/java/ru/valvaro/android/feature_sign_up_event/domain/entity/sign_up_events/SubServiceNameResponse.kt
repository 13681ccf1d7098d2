/*
 * Wraps a list of sub-services for kotlinx serialization and Android Parcel. Parceling writes the
 * list size, then each element's own two strings, so reading relies on SubServiceEvent keeping
 * that layout.
 */
package ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SubServiceNameResponse(
    val subServiceList: List<SubServiceEvent>
): Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubServiceNameResponse> {
            override fun createFromParcel(parcel: Parcel): SubServiceNameResponse {
                // The count comes first; for example 2 means the next four strings are two id-name
                // pairs.
                val sizeList = parcel.readInt()
                val subServiceList = ArrayList<SubServiceEvent>(sizeList)
                repeat(sizeList) {
                    // Each call consumes exactly the strings one element wrote, leaving the parcel
                    // at the next element.
                    subServiceList.add(SubServiceEvent.CREATOR.createFromParcel(parcel))
                }
                return SubServiceNameResponse(subServiceList)
            }

            override fun newArray(size: Int): Array<SubServiceNameResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(subServiceList.size)
        subServiceList.forEach {
            it.writeToParcel(dest, flags)
        }
    }
}
