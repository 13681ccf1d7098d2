package user.form

/**
 * The contacts section of the claim form under the contacts screen's name; its fields are
 * AccountDetails' under the names that screen uses (address, phone, homePhone, email,
 * emailAgreement).
 */
typealias UserContactsHolder = AccountDetails
