/*
 * Turns each one-shot rating effect into an action on the fragment: a dialog or a move to the
 * result screen.
 */
package app.history

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.core_ui.listeners.DialogUtils.showConnectionErrorSimple
import app.core_ui.listeners.DialogUtils.showErrorDialog
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_service_history.presentation.rate.RateState
import ru.valvaro.android.feature_service_history.presentation.rate.ServiceHistoryRateFragment
import ru.valvaro.android.yanao.R

/**
 * Every effect branch needs the fragment attached, since it calls requireContext or
 * findNavController.
 */
fun ServiceHistoryRateEffectCollector(fragment: ServiceHistoryRateFragment) = FlowCollector<RateState> { effect ->
    when(effect) {
        // InitialState shows the simple connection error dialog, Error shows the generic error
        // dialog, and NavigateToRateResult opens the result screen with its isSuccess flag under
        // the "rateResult" key.
        RateState.InitialState -> showConnectionErrorSimple(
            fragment.requireContext()
        )
        is RateState.Error -> showErrorDialog(
            fragment.requireContext()
        )
        is RateState.NavigateToRateResult -> fragment.findNavController().navigate(
            R.id.action_serviceHistoryRateFragment_to_serviceHistoryRateResultFragment,
            bundleOf("rateResult" to effect.isSuccess),
            null
        )
    }
}
