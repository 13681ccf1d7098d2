/*
 * One-off events the feedback view model emits: the loaded user data, an error with an optional
 * message, an empty result, or an offline notice.
 */
package ru.valvaro.android.feature_user_support.presentation.feedback

import app.ui.base.ViewEffect
import app.userdata.UserData

sealed class FeedbackEffect: ViewEffect {
    data class Data(val user: UserData): FeedbackEffect()
    data class Error(val message: String?): FeedbackEffect()
    object ShowEmptyResult: FeedbackEffect()
    object ShowOffline: FeedbackEffect()
}
