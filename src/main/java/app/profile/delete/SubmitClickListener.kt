/*
 * Builds a save request from the cause text and every id in checkedChildIds, then sends it to the
 * view model as OnDeleteProfileData. A shared Ref.LongRef ignores taps that come within 500 ms of
 * the last handled one.
 */
package app.profile.delete

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_profile.domain.entity.delete.save.SaveDepersonalisationChildEntity
import ru.valvaro.android.feature_profile.domain.entity.delete.save.SaveDepersonalisationRequest
import ru.valvaro.android.feature_profile.presentation.delete.delete_request.DeleteRequestAction
import ru.valvaro.android.feature_profile.presentation.delete.delete_request.DeleteRequestFragment

/**
 * Submit click listener
 *
 * @property clickThrottle time of the last handled click
 */
class SubmitClickListener(private val clickThrottle: Ref.LongRef, private val fragment: DeleteRequestFragment) : View.OnClickListener {

    /**
     * On click submit button
     */
    override fun onClick(view: View) {

        // Delay
        if (SystemClock.uptimeMillis() <= clickThrottle.element + 500)
            // For example, with the last click at 1000 ms, a tap at 1400 returns here, while a tap
            // at 1501 passes.
            return
        // The timestamp is stored only for handled clicks, so ignored taps do not extend the wait.
        clickThrottle.element = SystemClock.uptimeMillis()

        // Map checked children
        val checkedChildList = fragment.adapter.checkedChildIds.map {
            // Each id, including null, becomes one child entry, and an empty selection still sends
            // a request.
            SaveDepersonalisationChildEntity(it)
        }

        // Map
        val saveChildRequest = SaveDepersonalisationRequest(fragment.binding.etCause.getText(), checkedChildList)

        // Save children
        fragment.viewModel.sendAction(DeleteRequestAction.OnDeleteProfileData(saveChildRequest))
    }
}
