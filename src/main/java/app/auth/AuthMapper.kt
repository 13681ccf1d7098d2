/*
 * Turns a login response into the app's UserData model, copying contacts, identity document and
 * personal data field by field. Each nested section of the response is optional, so every copied
 * field is read through a safe call and is null when its section is missing. The UserContacts,
 * UserDocument and UserMainData wrappers are always built, even when their sections are absent.
 */
package app.auth

import app.userdata.UserContacts
import app.userdata.UserData
import app.userdata.UserDocument
import app.userdata.UserMainData
import card.holder.HolderType
import ru.valvaro.android.feature_auth.domain.entity.AuthLoginResponse

/**
 * The two role fields are set separately. roleCode falls back to -1 when the response has no code,
 * but HolderType.fromCode gets the raw nullable code.
 */
fun toAuthUserInfo(response: AuthLoginResponse) =
    UserData(
        contacts = UserContacts(
            regAddress = response.contacts?.regAddress,
            pushAccept = response.contacts?.pushAccept,
            phone = response.contacts?.phone,
            mobilePhone = response.contacts?.mobilePhone,
            factAddress = response.contacts?.factAddress,
            emailAccept = response.contacts?.emailAccept,
            email = response.contacts?.email
        ),
        document = UserDocument(
            series = response.document?.series,
            number = response.document?.number,
            issuedBy = response.document?.issuedBy,
            issueDate = response.document?.issueDate,
            issueCode = response.document?.issueCode,
            docType = response.document?.docType
        ),
        mainData = UserMainData(
            snils = response.mainData?.snils,
            oms = response.mainData?.oms,
            middleName = response.mainData?.middleName,
            lastName = response.mainData?.lastName,
            gender = response.mainData?.gender,
            firstName = response.mainData?.firstName,
            birthPlace = response.mainData?.birthPlace,
            birthDate = response.mainData?.birthDate
        ),
        isYanaoResident = response.isYanaoResident,
        login = response.login,
        roleCode = response.roleCode ?: -1,
        roleEnum = HolderType.fromCode(response.roleCode)
    )
