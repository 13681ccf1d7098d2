/*
 * Maps a user profile response to the UserData model, using the same field-by-field layout as
 * toAuthUserInfo uses for login responses. The contacts, document and main data wrappers are
 * always created. Each field inside them is null when its section is missing from the response.
 */
package app.user.mapper

import app.userdata.UserContacts
import app.userdata.UserData
import app.userdata.UserDocument
import app.userdata.UserMainData
import card.holder.HolderType
import ru.valvaro.android.core_network.model.user.UserResponse

/**
 * A missing roleCode is stored as -1, while HolderType.fromCode receives the original nullable
 * value. Keeping this mapping in step with toAuthUserInfo makes a login and a profile load yield
 * UserData built the same way.
 */
fun toUserInfo(response: UserResponse) =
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
