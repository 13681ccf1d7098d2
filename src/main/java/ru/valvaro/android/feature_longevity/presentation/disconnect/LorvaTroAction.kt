/*
 * Actions that the disconnect screen sends to its view model: start, and send with a reason id.
 */
package ru.valvaro.android.feature_longevity.presentation.disconnect

import base.UiAction

sealed class LorvaTroAction : UiAction {
    object OnStartAction : LorvaTroAction()
    data class OnSendClicked(val reason: Int) : LorvaTroAction()
}
