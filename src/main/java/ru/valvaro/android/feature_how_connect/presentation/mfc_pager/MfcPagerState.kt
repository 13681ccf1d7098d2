/*
 * States the pager screen moves through: Empty at start and after any failure, LoadingState during
 * a request, and Offices holding a non-null response.
 */
package ru.valvaro.android.feature_how_connect.presentation.mfc_pager

import app.ui.base.BaseState
import ru.valvaro.android.feature_how_connect.domain.entity.SysaLinOfficesResponse

sealed class MfcPagerState : BaseState {
    object LoadingState : MfcPagerState()
    object Empty : MfcPagerState()
    data class Offices(val data: SysaLinOfficesResponse) : MfcPagerState()
}
