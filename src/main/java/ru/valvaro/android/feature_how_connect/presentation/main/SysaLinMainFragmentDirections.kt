/*
 * Builds NavDirections with no arguments for the three actions leaving the how-connect main
 * screen. The private constructor makes the companion functions the only way in.
 */
package ru.valvaro.android.feature_how_connect.presentation.main

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.valvaro.android.yanao.R

/**
 * The how-connect main screen's actions (nav_graph_how_connect_feature), as Safe Args names them.
 */
class SysaLinMainFragmentDirections private constructor() {
    companion object {
        /**
         * ActionOnlyNavDirections carries an empty argument bundle, so this destination and the
         * two below are opened with nothing passed.
         */
        fun actionSysaLinMainFragmentToBindCardMainFirstFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_sysaLinMainFragment_to_bindCardMainFirstFragment)

        fun actionSysaLinMainFragmentToAuthMainFirstFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_sysaLinMainFragment_to_authMainFirstFragment)

        fun actionSysaLinMainFragmentToSysaLinListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_sysaLinMainFragment_to_sysaLinListFragment)
    }
}
