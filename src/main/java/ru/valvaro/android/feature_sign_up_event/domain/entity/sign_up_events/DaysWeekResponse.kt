/*
 * Describes a weekday as a name and a day number decoded from JSON, and passes it between Android
 * components as a Parcelable. The name is written first, then the number behind a presence flag,
 * and CREATOR reads them in that same order.
 */
package ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DaysWeekResponse(
	@SerialName("name")
	val name: String? = null,
	@SerialName("numberDay")
	val numberDay: Int? = null
) : Parcelable {
    override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(name)
		// A null numberDay writes a single 0, and day 3 writes 1 then 3, so a real day number of 0
		// still reads back as 0 and not as null.
		if (numberDay == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt(numberDay)
		}
	}

	companion object {
		@JvmField
		val CREATOR : Parcelable.Creator<DaysWeekResponse> =
				object : Parcelable.Creator<DaysWeekResponse> {
					override fun createFromParcel(parcel: Parcel) = with(parcel) {
						// readString runs before the flag is read, which matches the write order;
						// changing the order on either side would misread both fields.
						DaysWeekResponse(
								name = readString(),
								numberDay = if (readInt() == 0) null else readInt()
						)
					}

					override fun newArray(size: Int) = arrayOfNulls<DaysWeekResponse?>(size)
				}
	}
}
