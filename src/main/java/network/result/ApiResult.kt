package network.result

import ru.valvaro.android.core_network.model.ErrorResponse

/**
 * Результат сетевого запроса.
 */
sealed class ApiResult<out T> {

    /**
     * Начальное состояние
     */
    object Idle : ApiResult<Nothing>()

    /**
     * Идет загрузка
     */
    object Loading : ApiResult<Nothing>()

    /**
     * Успешный результат
     *
     * @param code код ответа
     * @param data данные ответа
     */
    class Success<T>(
        val code: Int?,
        val data: T
    ) : ApiResult<T>()

    /**
     * Ошибка с телом ответа
     *
     * @param code код ошибки
     * @param error тело ошибки
     */
    class HttpError<T>(
        val code: Int?,
        val error: ErrorResponse?
    ) : ApiResult<T>()

    /**
     * Ошибка выполнения запроса
     *
     * @param e исключение, из которого берется сообщение
     */
    class Failure<T>(
        e: Throwable
    ) : ApiResult<T>() {
        /**
         * Only the localized message is kept; the throwable itself is not stored, and the message
         * may be null.
         */
        val message: String? = e.localizedMessage
    }
}
