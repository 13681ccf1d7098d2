package app.goods

import app.core_ui.listeners.ErrorHandler
import j1.m0_2
import j1.p0_2
import j1.t_2
import ru.valvaro.android.feature_certificates.presentation.details.goods.GoodsListFragment

class GoodsStateObserver(private val fragment: GoodsListFragment) : Function1<t_2, Unit> {
    override fun invoke(state: t_2) {
        // append
        when (val append = state.c) {
            is m0_2.a_2 -> {
                // Both append and refresh errors hide the loading indicator; append is handled
                // first, so an append error is reported before any refresh result.
                fragment.hideLoading()
                // The error is reported as an APPEND failure, and its action passes the same error
                // to the fragment's errorAction.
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
                // m0_2.c_2 and m0_2.a_2 both re-check the empty view; other refresh values leave
                // the screen unchanged.
                fragment.hideLoading()
                fragment.updateEmptyView()
            }
            is m0_2.a_2 -> {
                fragment.hideLoading()
                fragment.updateEmptyView()
                // Reported as a REFRESH failure after the empty view is updated.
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
