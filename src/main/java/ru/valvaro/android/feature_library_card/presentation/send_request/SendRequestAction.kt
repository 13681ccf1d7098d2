/*
 * The two actions the send-request screen sends to its view model.
 */
package ru.valvaro.android.feature_library_card.presentation.send_request

import app.ui.base.BaseAction

sealed class SendRequestAction : BaseAction {
    object DefaultAction: SendRequestAction()
    object ConnectSendAction: SendRequestAction()
}
