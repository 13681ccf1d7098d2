/*
 * Shows the outcome of a service rating passed in through navigation arguments, picking a success
 * or failure icon and message from the same boolean. It also publishes that boolean as a fragment
 * result and wires the OK button to a ServiceHistoryClickListener. The layout binding is inflated
 * through the private companion object handed to BaseFragment.
 */
package ru.valvaro.android.feature_service_history.presentation.rate_result

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseFragment
import o7.r_2
import app.args.rating.RateResultArgs
import app.args.rating.ServiceHistoryClickListener
import ru.valvaro.android.feature_service_history.databinding.FragmentServiceHistoryRateResultBinding
import ru.valvaro.android.yanao.R

class ServiceHistoryRateResultFragment :
    BaseFragment<FragmentServiceHistoryRateResultBinding>(
        BindingInflater
    ) {

    override fun onViewCreated(view: View) {
        with(binding) {
            imageIcon.setImageResource(
                if (args.rateResult)
                    R.drawable.ic_status_success
                else
                    R.drawable.ic_status_failure
            )
            // When rateResult is true, both the icon and the text take their success variants, and
            // when it is false both take their failure variants, so the two always agree.
            textContent.text = if (args.rateResult)
                getString(R.string.service_history_rate_result_success)
            else
                getString(R.string.service_history_rate_result_failure)
        }

        // The result is set as soon as the view is created, before OK is tapped; a receiver must
        // register with the same request key and read the same bundle key to get it.
        setFragmentResult("RESULT_RATE_ANSWER", bundleOf("rateResult" to args.rateResult))

        with(binding) {
            btnOk.setOnClickListener(ServiceHistoryClickListener(r_2(), this@ServiceHistoryRateResultFragment))
        }
    }

    /**
     * navArgs resolves lazily from the fragment's arguments, so it is first read inside
     * onViewCreated, after the arguments exist.
     */
    val args: RateResultArgs by navArgs()

    private companion object BindingInflater :
        (LayoutInflater, ViewGroup?, Boolean) -> FragmentServiceHistoryRateResultBinding {
        override fun invoke(
            i: LayoutInflater, c: ViewGroup?, a: Boolean
        ) = FragmentServiceHistoryRateResultBinding.inflate(i, c, a)
    }
}
