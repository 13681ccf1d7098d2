package card.validation

/**
 * Константы для ограничений карт
 */
class CardLimits {
    /**
     * Inclusive range: 6 and 20 are both allowed lengths.
     */
    companion object {

        /**
         * Диапазон длины пароля
         */
        @Deprecated("")
        @JvmField
        val passwordLengthRange = 6..20
    }
}
