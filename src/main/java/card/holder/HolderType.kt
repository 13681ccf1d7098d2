/*
 * Maps integer holder codes to enum constants and offers ESIA and signed-in checks.
 */
package card.holder

/**
 * Тип владельца карты
 */
enum class HolderType(val code: Int) {
    CHILD(3), ESIA(2), FICTIVE(1), CARD_HOLDER(0), UNDEFINED(-1);

    companion object {
        fun HolderType.isNotEsia(): Boolean {
            return this != ESIA
        }

        @JvmName("isNotEsiaType")
        fun isNotEsia(type: HolderType): Boolean = type.isNotEsia()

        /**
         * Signed in: any holder type but UNDEFINED.
         */
        fun isSignedIn(type: HolderType): Boolean = type != UNDEFINED

        fun fromCode(code: Int?): HolderType {

            // The code map is rebuilt on each call; fromCode(2) gives ESIA, while null or an
            // unknown code such as 7 gives UNDEFINED.
            return HolderType.values().associateBy { it.code }[code] ?: HolderType.UNDEFINED
        }
    }
}
