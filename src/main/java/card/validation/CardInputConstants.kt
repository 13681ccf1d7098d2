package card.validation

/**
 * Константы для ввода данных карты
 */
class CardInputConstants {
    /**
     * Lower bound for card number length and upper bound for the month.
     */
    companion object {
        /**
         * Минимальная длина номера карты
         */
        const val CARD_NUMBER_MIN_VALUE: Int = 16

        /**
         * Месяцы
         */
        const val MONTHS_IN_YEAR: Int = 12
    }
}
