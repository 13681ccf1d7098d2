package availability

/**
 * The statuses the pass check answers with; the first whose value the answer contains wins, so
 * UNAVAILABLE stands before AVAILABLE.
 */
enum class HistoryAvailabilityCheck(val value: String) {
    UNAVAILABLE("UNAVAILABLE"),
    AVAILABLE("AVAILABLE"),
    BLOCKED("BLOCKED"),
    EXPIRED("EXPIRED"),
    MESSAGE("MESSAGE"),
    UNKNOWN("UNKNOWN"),
}
