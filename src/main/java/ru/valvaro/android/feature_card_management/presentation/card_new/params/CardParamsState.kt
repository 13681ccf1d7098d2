/*
 * Screen states of the card parameters view model; Content carries the filled card form, if any,
 * and whether it counts as saved.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new.params

import base.BaseState
import user.form.CardInfo2

sealed interface CardParamsState : BaseState {
    object Idle : CardParamsState
    object Loading : CardParamsState
    class Content(
        val cardInfoHolder: CardInfo2? = null,
        val isSaved: Boolean = false
    ) : CardParamsState

    object Unavailable : CardParamsState
}
