package ru.valvaro.android.feature_social_tpass.presentation.main

import base.ViewEffect
import passaccess.PassAccessState

/**
 * One-off events. ElneRen pairs the access state with an optional alert text.
 */
sealed class ElneRenMainEffect : ViewEffect {
    data class ElneRen(
        val elneRenState: PassAccessState,
        val alertMessage: String?
    ) :
        ElneRenMainEffect()


    object CloseEffect : ElneRenMainEffect()
    object ReloadEffect : ElneRenMainEffect()


}
