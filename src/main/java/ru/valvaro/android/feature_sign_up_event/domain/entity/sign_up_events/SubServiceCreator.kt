/*
 * Rebuilds a SubService from a Parcel by reading values in exactly the order
 * SubService.writeToParcel wrote them, so any change to the order or encoding on one side must be
 * mirrored on the other. Nullable Ints and lists are decoded by private helpers that first read
 * the presence flag.
 */
package ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

class SubServiceCreator: Parcelable.Creator<SubService> {

    /**
     * Returns an all-null array of the requested size, as the Creator contract expects.
     */
    override fun newArray(size: Int): Array<SubService?> = arrayOfNulls(size)

    override fun createFromParcel(source: Parcel): SubService {
        // Named arguments are listed in declaration order, and Kotlin evaluates them in source
        // order, so the reads happen in the same sequence as the writes.
        val subService = SubService(
            address = source.readString(),
            availableSeats = source.readNullableInt(),
            categoriesList = source.readNullableList(Categories.CREATOR),
            district = source.readString(),
            eventDate = source.readString(),
            fieldId = source.readString(),
            fieldName = source.readString(),
            formType = source.readNullableInt(),
            numberSeats = source.readString(),
            possibleRecipientsList = source.readNullableList(parcelableCreator<PossibleRecipients>()),
            psuId = source.readString(),
            psuName = source.readString(),
            psuRating = source.readString(),
            serviceId = source.readString(),
            serviceName = source.readString(),
            shortDescription = source.readString(),
            site = source.readString(),
            startDate = source.readString(),
            subServiceId = source.readString(),
            subServiceName = source.readString(),
            tariffList = source.readNullableList(Tariff.CREATOR),
            timetable = source.readNullableList(Timetable.CREATOR),
        )
        return subService
    }

    // Presence flag (0 or 1), then the value
    private fun Parcel.readNullableInt(): Int? =
        if (readInt() == 0) null else readInt()

    // Presence flag (0 or 1), then the size and each item
    private fun <T> Parcel.readNullableList(creator: Parcelable.Creator<T>): ArrayList<T>? {
        // A flag of 0 means the list was null; any other value is treated as present.
        if (readInt() == 0) {
            return null
        }
        val size = readInt()
        val list = ArrayList<T>(size)
        var index = 0
        // A size of 0 skips the loop and returns an empty list rather than null.
        while (index != size) {
            list.add(creator.createFromParcel(this))
            index++
        }
        return list
    }
}
