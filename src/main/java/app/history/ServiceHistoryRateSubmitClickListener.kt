/*
 * Click handler for the rating submit button. It filters out repeated taps, checks that the screen
 * argument carries a delivered service id and that both ratings are set, then sends an
 * OnRateService action to the view model. A missing id shows an error dialog that leaves the
 * screen.
 */
package app.history

import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.findNavController
import app.core_ui.listeners.DialogUtils.showErrorDialog
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_service_history.domain.entity.service_history.ServiceHistoryRateRequest
import ru.valvaro.android.feature_service_history.presentation.rate.RateAction
import ru.valvaro.android.feature_service_history.presentation.rate.ServiceHistoryRateFragment

fun ServiceHistoryRateSubmitClickListener(throttle: Ref.LongRef, fragment: ServiceHistoryRateFragment) = object : View.OnClickListener {
    override fun onClick(v: View?) {
        // Taps within 500 ms of the last accepted one are dropped; with a last accept at 1000, a
        // tap at 1400 is ignored and one at 1501 passes.
        if (SystemClock.uptimeMillis() <= throttle.element + 500) return
        throttle.element = SystemClock.uptimeMillis()

        val deliveredServiceId = fragment.args.serviceHistory.deliveredServiceId
        // Without an id no request can be built, so the dialog's callback pops this screen off the
        // back stack.
        if (deliveredServiceId == null) {
            showErrorDialog(fragment.requireContext()) {
                fragment.findNavController().popBackStack()
            }
            return
        }

        val quality = fragment.binding.serviceHistoryRateQualityRating.score
        val recommended = fragment.binding.serviceHistoryRateRecommendedRating.score

        // A score of zero or below counts as not rated, and the click then does nothing further.
        if (quality <= 0 || recommended <= 0) return

        fragment.viewModel.sendAction(
            RateAction.OnRateService(
                ServiceHistoryRateRequest(
                    deliveredServiceId,
                    quality,
                    recommended
                )
            )
        )
    }
}
