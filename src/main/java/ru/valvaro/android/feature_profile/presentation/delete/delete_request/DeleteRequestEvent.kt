/*
 * Events of the delete-request screen, where DeleteError and Error each carry a nullable message
 * and the other three are stateless singletons.
 */
package ru.valvaro.android.feature_profile.presentation.delete.delete_request

import app.ui.base.BaseEvent

sealed interface DeleteRequestEvent: BaseEvent {
    object Success : DeleteRequestEvent
    data class DeleteError(val message: String?) : DeleteRequestEvent
    data class Error(val message: String?) : DeleteRequestEvent
    object Loading : DeleteRequestEvent
    object Closed : DeleteRequestEvent
}
