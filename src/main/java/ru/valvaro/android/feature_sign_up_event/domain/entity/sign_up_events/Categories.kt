/*
 * Holds a category code and name decoded from the JSON keys "code" and "name", and passes it
 * between Android components as a Parcelable. writeToParcel and CREATOR must keep the same field
 * order and the same null-flag scheme.
 */
package ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Categories(
	@SerialName("code")
	val code: Int? = null,
	@SerialName("name")
	val name: String? = null
) : Parcelable {
    override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		// A nullable Int has no direct parcel form, so a flag int goes first: a null code writes 0
		// alone, and code 5 writes 1 then 5.
		if (code == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt(code)
		}
		writeString(name)
	}

	companion object {
		@JvmField
		val CREATOR : Parcelable.Creator<Categories> =
				object : Parcelable.Creator<Categories> {
					override fun createFromParcel(parcel: Parcel) = with(parcel) {
						// The flag is read before anything else, and any value other than 0 means
						// the next int is the code; the fields are read in the order writeToParcel
						// wrote them.
						Categories(
								code = if (readInt() == 0) null else readInt(),
								name = readString()
						)
					}

					override fun newArray(size: Int) = arrayOfNulls<Categories?>(size)
				}
	}
}
