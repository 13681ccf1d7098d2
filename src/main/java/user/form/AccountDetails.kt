/*
 * Stores the contacts section in five backing properties, and delegated aliases read and write
 * them. homePhone and additionalPhone both map to streetName, so setting one also changes the
 * other.
 */
package user.form

class AccountDetails: UserState {
    var regionName: String? = null
    var cityName: String? = null
    var streetName: String? = null
    var postalCode:String?=null
    var isPrimary=false

    // The contacts form's names for the same fields (UserContactsHolder).
    var address: String? by this::regionName
    var phone: String? by this::cityName
    var homePhone: String? by this::streetName
    var additionalPhone: String? by this::streetName
    var email: String? by this::postalCode
    var emailAgreement: Boolean by this::isPrimary
}
