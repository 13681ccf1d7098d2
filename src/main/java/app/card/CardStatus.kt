package app.card

enum class CardStatus(
    val label: String
) {

    UNKNOWN("UNKNOWN_STATUS"),
    CONNECTED("Подключено"),
    DISCONNECTED("Отключено"),
    RECONNECTED("Переподключено")

    ;

    companion object {

        /**
         * The label must match exactly, case included; any other text yields UNKNOWN.
         */
        fun fromLabel(cardState: String): CardStatus {
            return CardStatus.values().associateBy { it.label }[cardState] ?: UNKNOWN
        }

    }

}
