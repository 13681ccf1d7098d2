/*
 * Holds one record-history entry, decoded from JSON and passed between Android components as a
 * Parcelable; every field defaults to null, so a missing key leaves null instead of failing
 * decoding.
 */
package ru.valvaro.android.feature_sign_up_event.domain.recordHistory

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
@Parcelize
data class InfoAboutRecordResponse(
    @SerialName("agentFio")
    val agentList:List<Agents>? = null,
    val contractId:String? = null,
    val contractNumber:String? = null,
    val dateOfBirth:String? = null,
    val formType:Int? = null,
    val holderFio:String? = null,
    val isChild:Boolean? = null,
    val persId:Int? = null,
    val registrationStatusId:Int? = null,
    val serviceName:String? = null,
    val statusEnroll:String? = null,
    val subServiceId:String? = null,
    val subServiceName:String? = null
):Parcelable
