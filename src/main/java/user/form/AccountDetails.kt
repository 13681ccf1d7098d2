package user.form

/**
 * Address section. Unlike the other fields, isPrimary is non-null and starts as false.
 */
class AccountDetails: UserState {
    var regionName: String? = null
    var cityName: String? = null
    var streetName: String? = null
    var postalCode:String?=null
    var isPrimary=false
}
