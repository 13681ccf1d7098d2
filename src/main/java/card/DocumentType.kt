package card

import card.PassportField.ADDRESS
import card.PassportField.BIRTH_PLACE
import card.PassportField.DATE
import card.PassportField.DEPARTMENT_CODE
import card.PassportField.DEPARTMENT_NAME
import card.PassportField.NUMBER
import card.PassportField.SERIES

/**
 * Identity document types by the server's id, with the fields each requires (fieldSelection).
 */
enum class DocumentType(val code: Int, val fields: List<PassportField>) {
    PASSPORT(1, listOf(SERIES, NUMBER, DATE, DEPARTMENT_CODE, DEPARTMENT_NAME, BIRTH_PLACE, ADDRESS)),
    BIRTH_CERTIFICATE(2, listOf(SERIES, NUMBER, DATE, DEPARTMENT_NAME, BIRTH_PLACE, ADDRESS)),
    FOREIGN_PASSPORT(3, listOf(NUMBER, DATE, DEPARTMENT_NAME, BIRTH_PLACE, ADDRESS));

    companion object {
        /** Every field: for a type not listed here. */
        val defaultFields: List<PassportField> = PassportField.values().toList()
    }
}
