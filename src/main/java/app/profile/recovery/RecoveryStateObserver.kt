/*
 * Renders recovery request states on the screen. Sending shows the loader. Sent and error each set
 * the message text, an icon and the button tint through setButtonTint, then hide the loader. Idle
 * changes nothing.
 */
package app.profile.recovery

import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_profile.presentation.recovery.ProfileRecoveryRequestFragment
import ru.valvaro.android.feature_profile.presentation.recovery.RecoveryState
import ru.valvaro.android.yanao.R

class RecoveryStateObserver(
    private val fragment: ProfileRecoveryRequestFragment,
) : FlowCollector<RecoveryState> {

    override suspend fun emit(state: RecoveryState) {
        when (state) {
            RecoveryState.IdleState,
            -> {
            }
            RecoveryState.SendingState -> {
                fragment._binding!!.loader.show()
            }
            RecoveryState.SentState -> {
                // The double bang throws if the view was destroyed, so states must only be
                // collected while the view is alive.
                val binding = fragment._binding!!
                binding.messageView.text = fragment.getString(R.string.profile_settings_reference_sent)
                binding.iconView.setImageResource(R.drawable.ic_check)
                fragment.setButtonTint(true)
                fragment.hideLoader()
            }
            RecoveryState.ErrorState -> {
                val binding = fragment._binding!!
                binding.messageView.text = fragment.getString(R.string.profile_settings_reference_error)
                binding.iconView.setImageResource(R.drawable.ic_close)
                // false gives the failure tint, matching the close icon set above.
                fragment.setButtonTint(false)
                fragment.hideLoader()
            }
        }
    }
}
