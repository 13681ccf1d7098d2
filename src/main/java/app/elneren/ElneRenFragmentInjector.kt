/*
 * Extends the base injector contract with two methods, each taking one fragment type: the history
 * fragment or the main fragment.
 */
package app.elneren

import core.base.BaseInjector
import ru.valvaro.android.feature_social_tpass.presentation.history.ElneRenHistoryFragment
import ru.valvaro.android.feature_social_tpass.presentation.main.ElneRenMainFragment

interface ElneRenFragmentInjector : BaseInjector {

    fun showHistory(fragment: ElneRenHistoryFragment)
    fun showMain(fragment: ElneRenMainFragment)
}
