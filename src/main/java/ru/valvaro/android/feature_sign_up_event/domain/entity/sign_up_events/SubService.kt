/*
 * Holds one sub-service's details, all optional, as a record that kotlinx.serialization can decode
 * and that Android can pass in a Parcel. writeToParcel writes every field in declaration order.
 * SubServiceCreator, exposed as CREATOR, must read them back in that same order, because a Parcel
 * carries no field names. Strings go through writeString, which records null itself; nullable Ints
 * and lists get a leading presence flag from the private helpers here.
 */
package ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a serialized payload may omit any of them.
 */
@Serializable
@Keep
data class SubService(
    val address: String? = null,
    val availableSeats: Int? = null,
    val categoriesList: List<Categories>? = null,
    val district: String? = null,
    val eventDate: String? = null,
    val fieldId: String? = null,
    val fieldName: String? = null,
    val formType: Int? = null,
    val numberSeats: String? = null,
    val possibleRecipientsList: List<PossibleRecipients>? = null,
    val psuId: String? = null,
    val psuName: String? = null,
    val psuRating: String? = null,
    val serviceId: String? = null,
    val serviceName: String? = null,
    val shortDescription: String? = null,
    val site: String? = null,
    val startDate: String? = null,
    val subServiceId: String? = null,
    val subServiceName: String? = null,
    val tariffList: List<Tariff>? = null,
    val timetable: List<Timetable>? = null
) : Parcelable {
    /**
     * Returning 0 reports no special contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeNullableInt(availableSeats)
        // List items are written without any type header, so the reader must supply the matching
        // item creator.
        parcel.writeNullableList(categoriesList, flags)
        parcel.writeString(district)
        parcel.writeString(eventDate)
        parcel.writeString(fieldId)
        parcel.writeString(fieldName)
        parcel.writeNullableInt(formType)
        parcel.writeString(numberSeats)
        parcel.writeNullableList(possibleRecipientsList, flags)
        parcel.writeString(psuId)
        parcel.writeString(psuName)
        parcel.writeString(psuRating)
        parcel.writeString(serviceId)
        parcel.writeString(serviceName)
        parcel.writeString(shortDescription)
        parcel.writeString(site)
        parcel.writeString(startDate)
        parcel.writeString(subServiceId)
        parcel.writeString(subServiceName)
        parcel.writeNullableList(tariffList, flags)
        parcel.writeNullableList(timetable, flags)
    }

    // Presence flag (0 or 1), then the value
    private fun Parcel.writeNullableInt(value: Int?) {
        // For example, null writes the single int 0, and 7 writes 1 and then 7.
        if (value == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(value)
        }
    }

    // Presence flag (0 or 1), then the size and each item
    private fun <T : Parcelable> Parcel.writeNullableList(list: List<T>?, flags: Int) {
        if (list == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // A list of two tariffs writes 1, then 2, then both items; an empty list writes 1 and
            // then 0.
            writeInt(list.size)
            for (item in list) {
                item.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where the Android runtime
         * looks for it when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SubService> = SubServiceCreator()
    }
}
