/*
 * Holds one record-history entry as an immutable value that kotlinx.serialization can encode and
 * decode, and that Android can pass between components as a Parcelable, with Parcelize generating
 * the parcel code from the constructor properties.
 */
package ru.valvaro.android.feature_sign_up_event.domain.recordHistory

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.Categories
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.Tariff
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.Timetable

/**
 * Every property is nullable and defaults to null, so decoding tolerates absent fields; Keep stops
 * shrinking from removing or renaming the class, whose property names serve as field keys; Agents,
 * Categories, Tariff and Timetable must themselves be serializable and parcelable to compile.
 */
@Serializable
@Keep
@Parcelize
data class RecordHistory(
    val address: String? = null,
    val agentsList: List<Agents>? = null,
    val categoriesList: List<Categories>? = null,
    val district: String? = null,
    val eventDate: String? = null,
    val fieldId: String? = null,
    val fieldName: String? = null,
    val fio: String? = null,
    val formType: Int? = null,
    val numberSeats: String? = null,
    val persId: Int? = null,
    val psuId: String? = null,
    val psuName: String? = null,
    val registrationId: Int? = null,
    val registrationStatus: String? = null,
    val registrationStatusId: Int? = null,
    val serviceId: String? = null,
    val serviceName: String? = null,
    val shortDescription: String? = null,
    val site: String? = null,
    val startDate: String? = null,
    val subServiceId: String? = null,
    val subServiceName: String? = null,
    val tariffList: List<Tariff>? = null,
    val timetable: List<Timetable>? = null
) : Parcelable
