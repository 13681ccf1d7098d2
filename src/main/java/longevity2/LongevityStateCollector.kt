/*
 * Drives the connect screen from each SendState: Idle hides the loader and re-enables the buttons,
 * Sending shows the loader, and a SendResult navigates to the result screen.
 */
package longevity2

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_longevity.presentation.connect.LongevityConnectFragment
import ru.valvaro.android.feature_longevity.presentation.connect.SendState
import ru.valvaro.android.yanao.R

class LongevityStateCollector<T>(private val fragment: LongevityConnectFragment) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val state = value as SendState
        if (state == SendState.Idle) {
            fragment.binding.loader.run {
                hide()
                fragment.setButtonsEnabled(true)
            }
        } else if (state == SendState.Sending) {
            fragment.binding.loader.run {
                // Sending only shows the loader, and the buttons are re-enabled only on Idle.
                show()
            }
        } else if (state is SendState.SendResult) {
            // The success flag is passed under the ARGS_SEND_RESULT key, so the result screen has
            // to read that same key. Any other SendState falls through and changes nothing.
            fragment.findNavController()
                .navigate(
                    R.id.action_longevityConnectFragment_to_longevitySendResultFragment,
                    bundleOf("ARGS_SEND_RESULT" to state.success),
                    null
                )
        }
    }
}
