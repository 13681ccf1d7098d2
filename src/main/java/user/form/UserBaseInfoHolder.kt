/*
 * Mutable base personal fields; UserFormStore copies them field by field into its own holder.
 */
package user.form

data class UserBaseInfoHolder(
    var lastName:String?=null,
    var firstName: String?=null,
    var middleName:String?=null,
    var gender:Int?=null,
    var birthDate:String?=null,
    var snils: String?=null,
    var oms:String?=null
):UserState
