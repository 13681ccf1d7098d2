/*
 * Adds to BaseRouter one navigation method each for the MFC pager, the MFC map and the main
 * screen, each given that screen's fragment.
 */
package sysalin

import core.base.BaseRouter
import ru.valvaro.android.feature_how_connect.presentation.main.SysaLinMainFragment
import ru.valvaro.android.feature_how_connect.presentation.mfc_map.SysaLinMfcMapFragment
import ru.valvaro.android.feature_how_connect.presentation.mfc_pager.SysaLinMfcPagerFragment

interface SysaLinRouter : BaseRouter{
    fun openMfcPager(fragment: SysaLinMfcPagerFragment)
    fun openMfcMap(fragment: SysaLinMfcMapFragment)
    fun openMainScreen(fragment : SysaLinMainFragment)
}
