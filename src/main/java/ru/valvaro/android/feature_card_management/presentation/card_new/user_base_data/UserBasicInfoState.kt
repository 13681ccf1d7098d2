/*
 * Screen states: nothing yet, data loaded from the form store, or Invalid after a repeated
 * initialisation.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new.user_base_data

import base.BaseState
import user.form.UserBaseInfoHolder

sealed interface UserBasicInfoState : BaseState {

    object Initial : UserBasicInfoState
    object Invalid : UserBasicInfoState

    data class Data(
        val userBaseInfoHolder: UserBaseInfoHolder
    ) : UserBasicInfoState
}
