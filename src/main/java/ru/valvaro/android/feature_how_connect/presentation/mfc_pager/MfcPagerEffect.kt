/*
 * Signals the view model sends besides state: loading, or an error whose message may be null.
 */
package ru.valvaro.android.feature_how_connect.presentation.mfc_pager

import app.ui.base.BaseEffect

sealed class MfcPagerEffect : BaseEffect {
    object Loading : MfcPagerEffect()
    data class Error(val message: String?) : MfcPagerEffect()
}
