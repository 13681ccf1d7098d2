/*
 * Describes one municipality with an optional code, coordinates as strings and a name, and can be
 * both serialized with kotlinx.serialization and written to an Android Parcel.
 */
package ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class MunicipalityList(
    val code: Int? = null,
    val geoLat: String? = null,
    val geoLon: String? = null,
    val name: String? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The nullable code is stored as a presence marker then the value, so code 5 writes 1,5
        // and null writes only 0.
        if (code == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(code)
        }
        out.writeString(geoLat)
        out.writeString(geoLon)
        out.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MunicipalityList> {
            override fun newArray(size: Int): Array<MunicipalityList?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): MunicipalityList {
                // Must read fields in exactly the order writeToParcel wrote them; the strings may
                // come back null.
                val code = if (parcel.readInt() == 0) null else parcel.readInt()
                val geoLat = parcel.readString()
                val geoLon = parcel.readString()
                val name = parcel.readString()
                return MunicipalityList(code, geoLat, geoLon, name)
            }
        }
    }
}
