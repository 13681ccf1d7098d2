/*
 * Click listener for the confirm button that sends ConfirmClaimAction.Dismiss to the fragment's
 * claim view model, with a 500 ms throttle.
 */
package app.jaltevik

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_card_management.presentation.card_new.confirm_claim.CardNewUserConfirmClaimFragment
import ru.valvaro.android.feature_card_management.presentation.card_new.confirm_claim.ConfirmClaimAction

class ConfirmClickListener(
    private val throttle: Ref.LongRef,
    private val fragment: CardNewUserConfirmClaimFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The comparison is inclusive: after a click accepted at 2000, clicks up to 2500 are
        // dropped.
        if (SystemClock.uptimeMillis() <= throttle.element + 500) return
        throttle.element = SystemClock.uptimeMillis()

        fragment.claimViewModel.sendAction(
            ConfirmClaimAction.Dismiss
        )
    }
}
