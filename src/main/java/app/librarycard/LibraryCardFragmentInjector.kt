/*
 * Declares injection entry points that supply dependencies to the library card fragments, one
 * method per fragment type, and also carries the state-invalidation contract of
 * InvalidateStateReducer.
 */
package app.librarycard

import core.base.InvalidateStateReducer
import ru.valvaro.android.feature_library_card.presentation.accept_to_connect.LibraryCardAcceptToConnectFragment
import ru.valvaro.android.feature_library_card.presentation.debt.LibraryCardDebtListFragment
import ru.valvaro.android.feature_library_card.presentation.history.LibraryCardHistoryFragment
import ru.valvaro.android.feature_library_card.presentation.main.LibraryCardMainFragment
import ru.valvaro.android.feature_library_card.presentation.send_request.LibraryCardSendRequestFragment

interface LibraryCardFragmentInjector : InvalidateStateReducer {
    /**
     * Each method receives a fragment that already exists, so dependencies are set on a live
     * instance rather than passed to a constructor.
     */
    fun injectDebtList(fragment: LibraryCardDebtListFragment)
    fun injectSendRequest(fragment: LibraryCardSendRequestFragment)
    fun injectAcceptToConnect(fragment: LibraryCardAcceptToConnectFragment)
    fun injectHistory(fragment: LibraryCardHistoryFragment)
    fun injectMain(fragment: LibraryCardMainFragment)
}
