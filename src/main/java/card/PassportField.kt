/*
 * Passport fields that fieldSelection marks as required or not for each document type.
 */
package card

enum class PassportField {
    SERIES,
    NUMBER,
    DATE,
    DEPARTMENT_CODE,
    DEPARTMENT_NAME,
    BIRTH_PLACE,
    ADDRESS,
}
