/*
 * Lists the one-shot events the screen can emit: opening a card by an optional id, continuing,
 * going back and retrying.
 */
package ru.valvaro.android.feature_card_management.presentation.fio_list

import base.UiEffect

sealed interface FioListEffect : UiEffect {
    class OpenCard(val cardId: String?) : FioListEffect
    object ContinueEffect : FioListEffect
    object BackEffect : FioListEffect
    object RetryEffect : FioListEffect
}
