/*
 * Lists the card connection states, each with an integer code, and maps a code back to a state.
 */
package app.connection

enum class ConnectionState(val code: Int) {

    NOT_CONNECTED(0),

    CONNECT_SENT(1),

    DISCONNECT_SENT(2),

    CONNECTED(3),

    DISCONNECTED(4);

    companion object {

        /**
         * A null or unknown code falls back to NOT_CONNECTED: 3 gives CONNECTED, 7 gives
         * NOT_CONNECTED.
         */
        fun fromCode(code: Int?): ConnectionState {

            val map = ConnectionState.values().associateBy { it.code }

            return map[code] ?: NOT_CONNECTED

        }

    }

}
