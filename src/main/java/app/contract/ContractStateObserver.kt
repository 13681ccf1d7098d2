package app.contract

import app.core_ui.listeners.ErrorHandler
import j1.m0_2
import j1.p0_2
import j1.t_2
import ru.valvaro.android.feature_contract.presentation.main.ContractListFragment

class ContractStateObserver(private val fragment: ContractListFragment) : Function1<t_2, Unit> {
    override fun invoke(state: t_2) {
        // append
        when (val append = state.c) {
            is m0_2.a_2 -> {
                // Append errors are only reported; the empty view is not touched here.
                ErrorHandler.handleError(
                    error = append.b,
                    context = fragment.e0(),
                    loadType = p0_2.APPEND,
                    action = { fragment.errorAction(append.b).invoke() }
                )
            }
            else -> {}
        }

        // refresh
        when (val refresh = state.a) {
            is m0_2.c_2 -> {
                // Both m0_2.c_2 and m0_2.a_2 re-check the empty view; other refresh values are
                // ignored.
                fragment.updateEmptyView()
            }
            is m0_2.a_2 -> {
                fragment.updateEmptyView()
                // Reported as a REFRESH failure, with the same error passed to errorAction.
                ErrorHandler.handleError(
                    error = refresh.b,
                    context = fragment.e0(),
                    loadType = p0_2.REFRESH,
                    action = { fragment.errorAction(refresh.b).invoke() }
                )
            }
            else -> {}
        }
    }
}
