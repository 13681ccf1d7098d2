/*
 * Inputs the basic-info view model accepts: one-time loading of stored data, and validation of an
 * entered holder.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new.user_base_data

import base.BaseAction
import user.form.UserBaseInfoHolder

sealed interface UserBasicInfoAction  : BaseAction{

    object Initialize : UserBasicInfoAction

    data class OnValidateBaseData(val userBaseInfoHolder: UserBaseInfoHolder) : UserBasicInfoAction

}
