/*
 * One-off effects from the disconnect view model: an error with an optional message, success, and
 * dismissal.
 */
package ru.valvaro.android.feature_longevity.presentation.disconnect

import base.UiEffect

sealed class LorvaTroEffect : UiEffect {
    data class Error(val message: String?) : LorvaTroEffect()
    object ShowSuccessEffect : LorvaTroEffect()
    object DismissEffect : LorvaTroEffect()
}
