/*
 * Flags which passport fields a document type code requires, using the default fields when no type
 * matches.
 */
package card

fun fieldSelection(code: Int?): Map<PassportField, Boolean> {
    val documentType = DocumentType.values().associateBy(DocumentType::code)[code]
    val required = documentType?.fields ?: DocumentType.defaultFields
    return PassportField.values().toList().associateWith { required.contains(it) }
}
