/*
 * Wraps an optional list of Agent for both kotlinx serialization and Android parcels. In the
 * parcel, a 0/1 flag comes first, then the agent count, then each agent written back to back.
 * RepresentativesResponseCreator rebuilds the list by reading that count and decoding that many
 * agents in sequence, which keeps their order.
 */
package ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RepresentativesResponse(
    val agentList: List<Agent>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence marker, then size, then each agent
        if (agentList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Two agents give 1, 2, then the bytes of each agent. An empty list writes 1, 0 and
            // reads back as an empty list, not null.
            parcel.writeInt(agentList.size)
            for (agent in agentList) {
                // Agents carry no per-item marker; each is read back with parcelableCreator<Agent>(), so both
                // must consume the same bytes.
                agent.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = RepresentativesResponseCreator()
    }

    class RepresentativesResponseCreator : Parcelable.Creator<RepresentativesResponse> {
        override fun createFromParcel(parcel: Parcel): RepresentativesResponse {
            val agentList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // Capacity is preset from the stored count.
                val list = ArrayList<Agent>(size)
                repeat(size) { list.add(parcelableCreator<Agent>().createFromParcel(parcel)) }
                list
            }
            return RepresentativesResponse(
                agentList = agentList
            )
        }

        override fun newArray(size: Int) = Array<RepresentativesResponse?>(size) { null }
    }
}
