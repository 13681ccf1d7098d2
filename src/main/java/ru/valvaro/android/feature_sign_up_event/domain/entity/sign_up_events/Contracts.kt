/*
 * Holds a contract's id, number and agent list decoded from JSON, and carries it between Android
 * components as a Parcelable. writeToParcel writes a presence flag, the list size and each agent
 * inline, then the two strings. CREATOR reads these back in exactly that order, so changing one
 * side means changing the other.
 */
package ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Contracts(
	@SerialName("agentList")
	val agentList: List<Agent>? = null,
	@SerialName("contractId")
	val contractId: String? = null,
	@SerialName("number")
	val number: String? = null
) : Parcelable {
    override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		// A null list writes only 0, while an empty list writes 1 then a size of 0, so reading
		// still tells null apart from empty.
		if (agentList == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt(agentList.size)
			agentList.forEach {
				// Agents are written without a class name, so reading calls parcelableCreator<Agent>()
				// directly. Both sides must stay paired.
				it.writeToParcel(dest, flags)
			}
		}
		writeString(contractId)
		writeString(number)
	}

	companion object {
		@JvmField
		val CREATOR : Parcelable.Creator<Contracts> =
				object : Parcelable.Creator<Contracts> {
					override fun createFromParcel(parcel: Parcel) = with(parcel) {
						Contracts(
								agentList = if (readInt() == 0) null else {
									// The count written ahead of the agents sets how many to read:
									// with 2 agents, createFromParcel runs twice before contractId
									// is read.
									val count = readInt()
									ArrayList<Agent>(count).apply {
										repeat(count) {
											add(parcelableCreator<Agent>().createFromParcel(parcel))
										}
									}
								},
								contractId = readString(),
								number = readString()
						)
					}

					override fun newArray(size: Int) = arrayOfNulls<Contracts?>(size)
				}
	}
}
