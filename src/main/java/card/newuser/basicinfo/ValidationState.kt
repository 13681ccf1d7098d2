/*
 * Per-field validation results: required-field flags and SNILS and OMS message ids.
 */
package card.newuser.basicinfo

class ValidationState(
    val requiredLastName: Boolean,
    val requiredFirstName: Boolean,
    val requiredGender: Boolean,
    val requiredBirthDate: Boolean,
    val snilsErrorId: Int?,
    val omsErrorId: Int?
)
