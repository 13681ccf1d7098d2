/*
 * Turns an HTTP status and an optional error body into an AppException. 401 and 409/410 keep the
 * body's description, 403 becomes AuthExpired, and any other code, including null, becomes
 * ServerError.
 */
package app.card

import ru.valvaro.android.core_network.model.ErrorResponse

/**
 * Маппер HTTP-статусов и данных ошибки в [app.core_ui.listeners.AppException].
 */
object ErrorStatusMapper {

    fun mapErrorToState(code: Int?, errorData: ErrorResponse?): app.core_ui.listeners.AppException {
        val appError = when (code) {
            401 -> app.core_ui.listeners.AppError.NoUser(errorData?.description)
            403 -> app.core_ui.listeners.AppError.AuthExpired
            409, 410 -> app.core_ui.listeners.AppError.NoCard(errorData?.description)
            else -> app.core_ui.listeners.AppError.ServerError
        }
        return app.core_ui.listeners.AppException(appError)
    }
}
