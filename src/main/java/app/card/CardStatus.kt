/*
 * Ties each card status to a label string. fromLabel returns the status whose label matches
 * exactly, including case, and returns UNKNOWN for any other string.
 */
package app.card

enum class CardStatus(
    val label: String
) {

    UNKNOWN("UNKNOWN_STATUS"),
    CONNECTED("Подключено"),
    DISCONNECTED("Отключено"),
    RECONNECTED("Переподключено"),
    POSSIBLE_HOLDER("POSSIBLE_HOLDER"),
    ACTIVE_HOLDER("ACTIVE_HOLDER"),
    EXPIRED_HOLDER("EXPIRED_HOLDER")

    ;

    companion object {

        fun fromLabel(cardState: String): CardStatus {
            return CardStatus.values().associateBy { it.label }[cardState] ?: UNKNOWN
        }

    }

}
