/*
 * Closed set of failure kinds; only NoUser and NoCard carry an optional description text.
 */
package app.core_ui.listeners

sealed class AppError {
    object NoConnection : AppError()

    object ServerError : AppError()
    object AuthExpired : AppError()
    data class NoUser(val description: String? = null) : AppError()
    data class NoCard(val description: String? = null) : AppError()
}
