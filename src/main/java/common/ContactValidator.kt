package common

/**
 * The contacts form's checks. CardContactsViewModel runs them itself (e-mail pattern, phone of at
 * least 11 digits), so this holder has no members of its own.
 */
class ContactValidator
