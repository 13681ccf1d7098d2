/*
 * Keeps one mutable object per user-form section. The section vals are updated by copying fields
 * into them, so the objects themselves never change. updateFromUser maps a UserData's contacts,
 * main data and document onto the contact, base and personal sections. applyState takes a single
 * section object and copies it into the matching holder. Card info and departments change only
 * through applyState.
 */
package user.form

import app.text.FormattedString
import app.userdata.UserData

class UserFormStore {
    val userBaseInfo=UserBaseInfoHolder()
    val personalDetails=PersonalDetails()
    val accountDetails=AccountDetails()
    val cardInfo= CardInfo2()
    /**
     * Stays null until a DepartmentHolder goes through applyState.
     */
    var departments:List<FormattedString>?=null
    /** The contacts section (UserContactsHolder). */
    val data get() = accountDetails
    /**
     * Contacts reach accountDetails through a temporary AccountDetails: email goes to postalCode,
     * emailAccept (null counts as false) to isPrimary, factAddress to regionName, mobilePhone to
     * cityName and phone to streetName. Through the aliases, phone then reads mobilePhone and
     * homePhone reads contacts.phone.
     */
    fun updateFromUser(user: UserData){
        val contacts=user.contacts
        // The registration address goes to personalDetails.regAddress, not to the contact section.
        val regAdd=contacts?.regAddress
        val factAdd=contacts?.factAddress
        val ad=AccountDetails().apply {
            postalCode=contacts?.email
            isPrimary=contacts?.emailAccept?:false
            this.regionName=contacts?.factAddress
            cityName=contacts?.mobilePhone
            streetName=contacts?.phone
        }
        // A null mainData sets every base field to null instead of keeping the old values.
        val mainData=user.mainData
        accountDetails.apply {
            postalCode=ad.postalCode
            isPrimary=ad.isPrimary
            streetName =ad.streetName
            cityName=ad.cityName
            regionName=ad.regionName
        }
        userBaseInfo.apply {
            firstName=mainData?.firstName
            middleName=mainData?.middleName
            lastName=mainData?.lastName
            oms=mainData?.oms
            snils=mainData?.snils
            gender=mainData?.gender
            birthDate=mainData?.birthDate
        }
        val doc=user.document
        // A new PersonalDetails is filled here and copied in by applyPersonalDetails, so the held
        // personalDetails object stays the same.
        PersonalDetails().apply {
            birthPlace=mainData?.birthPlace
            docType=doc?.docType
            issueCode=doc?.issueCode
            number=doc?.number
            issueDate=doc?.issueDate
            regAddress=regAdd
            issuedBy=doc?.issuedBy
            series=doc?.series
        }.apply {
            applyPersonalDetails(this)
        }
    }
    /**
     * Each branch copies fields into the held section. Only DepartmentHolder replaces a reference,
     * namely departments, and any other UserState is ignored.
     */
    fun applyState(state: UserState){
        when(state){
            is CardInfo2 -> {
                cardInfo.cardNumber=state.cardNumber
                cardInfo.cardholder=state.cardholder
                cardInfo.cardType=state.cardType
            }
            is UserBaseInfoHolder -> {
                userBaseInfo.apply {
                    birthDate=state.birthDate
                    firstName=state.firstName
                    middleName=state.middleName
                    lastName=state.lastName
                    gender=state.gender
                    oms=state.oms
                    snils=state.snils
                }
            }
            is AccountDetails -> {
                accountDetails.apply {
                    postalCode=state.postalCode
                    isPrimary=state.isPrimary
                    streetName=state.streetName
                    cityName=state.cityName
                    regionName=state.regionName
                }
            }
            is PersonalDetails -> {
                applyPersonalDetails(state)
            }
            is DepartmentHolder->{
                departments=state.departmentList
            }
            else -> {}
        }
    }
    fun applyPersonalDetails(details:PersonalDetails){
        personalDetails.apply {
            birthPlace=details.birthPlace
            docType=details.docType
            issueCode=details.issueCode
            number=details.number
            issueDate=details.issueDate
            regAddress=details.regAddress
            issuedBy=details.issuedBy
            issueCode=details.issueCode
            series=details.series
        }
    }
}
