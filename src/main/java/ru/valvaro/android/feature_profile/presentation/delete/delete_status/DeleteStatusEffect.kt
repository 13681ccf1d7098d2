/*
 * One-shot results that the view model emits; Error carries a message that may be null.
 */
package ru.valvaro.android.feature_profile.presentation.delete.delete_status

import app.ui.base.BaseEffect

sealed interface DeleteStatusEffect : BaseEffect {
    object Done : DeleteStatusEffect
    object Retry : DeleteStatusEffect
    object Closed : DeleteStatusEffect
    data class Error(val message: String?) : DeleteStatusEffect
}
