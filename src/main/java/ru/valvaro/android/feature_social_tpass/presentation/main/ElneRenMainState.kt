/*
 * States the main screen can be in; only NoUser carries data, an optional message.
 */
package ru.valvaro.android.feature_social_tpass.presentation.main

import base.ViewState

sealed class ElneRenMainState : ViewState {
    object LoadingState : ElneRenMainState()
    object InitialState : ElneRenMainState()
    data class NoUser(val message: String?) : ElneRenMainState()

    object ContentState : ElneRenMainState()
    object EmptyState : ElneRenMainState()
}
