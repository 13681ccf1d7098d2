/*
 * Turns a paging load failure into a dialog chosen by error type and load type; anything other
 * than AppException shows nothing. A REFRESH failure from lost connection or server error gets a
 * retry dialog wired to callback, while other errors and every APPEND failure go through
 * showAppError's single-button messages; PREPEND failures are ignored.
 */
package app.core_ui.listeners

import android.content.Context
import androidx.paging.LoadType
import ru.valvaro.android.yanao.R

object ErrorHandler {

    fun handleError(e: Throwable, context: Context, loadType: LoadType, callback: () -> Unit) {
        if (e is AppException) {
            when (loadType) {
                LoadType.REFRESH -> {
                    when {
                        e.error is AppError.NoConnection -> {
                            DialogUtils.showConnectionErrorWithRetry(context) { callback() }
                        }
                        e.error is AppError.ServerError -> {
                            DialogUtils.showRetryError(context, callback = { callback() })
                        }
                        e.error is AppError.AuthExpired ||
                                e.error is AppError.NoCard ||
                                e.error is AppError.NoUser -> {
                            showAppError(e, context, callback)
                        }
                    }
                }
                LoadType.APPEND -> {
                    showAppError(e = e, context = context, callback = callback)
                }
                LoadType.PREPEND -> {
                }
            }
        }
    }

    /**
     * NoConnection and ServerError messages here ignore callback; the other cases run it on OK,
     * with NoCard and NoUser showing their description or, when null, the
     * DateFormatter.errorMessage fallback.
     */
    private fun showAppError(e: AppException, context: Context, callback: () -> Unit) {
        when (e.error) {
            is AppError.NoConnection -> DialogUtils.showConnectionErrorSimple(context)
            is AppError.ServerError -> DialogUtils.showErrorMessage(context)
            is AppError.AuthExpired -> DialogUtils.showErrorMessage(context, context.getString(R.string.app_auth_expire)) { callback() }
            is AppError.NoCard -> DialogUtils.showErrorMessage(context, e.error.description) { callback() }
            is AppError.NoUser -> DialogUtils.showErrorMessage(context, e.error.description) { callback() }
        }
    }

}
