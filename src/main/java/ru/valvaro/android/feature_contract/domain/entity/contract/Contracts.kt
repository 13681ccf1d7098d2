/*
 * Holds one contract record that kotlinx.serialization decodes and encodes and that Android can
 * pass between components as a Parcelable. Every property is nullable and defaults to null, so a
 * payload that leaves out any key still decodes, with the absent values read as null.
 */
package ru.valvaro.android.feature_contract.domain.entity.contract

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class Contracts(
    val actual: Boolean? = null,
    val agentfio: String? = null,
    val agentfioList: List<String>? = null,
    val beginDate: String? = null,
    val date: String? = null,
    val endDate: String? = null,
    val freeServiceId: String? = null,
    val holderFio: String? = null,
    val id: String? = null,
    val number: String? = null,
    val program: String? = null,
    val psu: String? = null,
    val reason: String? = null,
    val serviceList: List<Service>? = null,
    val subContractShortList: List<SubContractShort>? = null,
    val subServiceName: String? = null,
    val tariffName: String? = null,
    val serviceName: String? = null,
    val tariff: String? = null,
    val limit: Int? = null,
    val receivedCount: Int? = null,
    @SerialName("remainCount")
    val remainCont: Int? = null,
    val discountDescription: String? = null,
    val discountValue: String? = null,
    val cost: String? = null,
    val unlimited: Boolean? = null,
    val contractType: String? = null,
    val serviceCost: String? = null
) : Parcelable
