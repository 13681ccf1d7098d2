/*
 * Declares the single action the pager view model handles: loading offices.
 */
package ru.valvaro.android.feature_how_connect.presentation.mfc_pager

import app.ui.base.BaseAction

sealed class MfcPagerAction : BaseAction {
    object LoadOffices : MfcPagerAction()
}
