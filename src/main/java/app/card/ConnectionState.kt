/*
 * Models the card connection lifecycle as a closed set of states.
 */
package app.card

/**
 * Состояния подключения карты.
 */
sealed class ConnectionState {
    /**
     * Idle, Failed and Reconnecting carry no data; every other state carries the CardHolder it
     * concerns.
     */
    object Idle : ConnectionState()
    object Failed : ConnectionState()
    object Reconnecting : ConnectionState()
    data class ConnectionRequest(val cardHolder: CardHolder) : ConnectionState()
    data class DisconnectionRequest(val cardHolder: CardHolder) : ConnectionState()
    data class Connected(val cardHolder: CardHolder) : ConnectionState()
    data class Disconnected(val cardHolder: CardHolder) : ConnectionState()
}
