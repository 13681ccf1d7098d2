/*
 * Holds a day number with start and end time strings, usable both with kotlinx serialization and
 * as an Android Parcelable. The write and read paths must handle fields in the same order: the
 * day's presence flag and value, then timeEnd, then timeStart.
 */
package ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Timetable(
    val day: Int? = null,
    val timeEnd: String? = null,
    val timeStart: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the nullable day
        if (day == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(day)
        }
        parcel.writeString(timeEnd)
        parcel.writeString(timeStart)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Timetable> = object : Parcelable.Creator<Timetable> {
            override fun createFromParcel(parcel: Parcel): Timetable {
                // Arguments are read positionally in the order writeToParcel wrote them; a 0 flag
                // yields a null day without consuming another int, while day = 3 was written as 1,
                // 3 and reads back as 3.
                return Timetable(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Timetable?> {
                return arrayOfNulls(size)
            }
        }
    }
}
