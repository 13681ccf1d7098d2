/*
 * One-shot outcomes of validating basic user data: either per-field error details or plain
 * success.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new.user_base_data

import base.BaseEffect
import card.newuser.basicinfo.ValidationState

sealed interface UserBasicInfoEffect : BaseEffect {
    data class ValidationError(val error: ValidationState) : UserBasicInfoEffect
    object ValidationSucceeded : UserBasicInfoEffect
}
