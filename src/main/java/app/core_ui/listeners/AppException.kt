/*
 * Wraps an AppError in a Throwable so it can be thrown and matched.
 */
package app.core_ui.listeners

class AppException(val error: AppError) : Throwable()
