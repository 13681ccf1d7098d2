/*
 * Click listener for the claim confirmation screen that goes one step up the navigation back
 * stack, ignoring clicks within 500 ms of the last accepted one.
 */
package app.jaltevik

import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_card_management.presentation.card_new.confirm_claim.CardNewUserConfirmClaimFragment

class CancelClickListener(
    private val throttle: Ref.LongRef,
    private val fragment: CardNewUserConfirmClaimFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // uptimeMillis keeps the window unaffected by wall-clock changes.
        if (SystemClock.uptimeMillis() <= throttle.element + 500) return
        throttle.element = SystemClock.uptimeMillis()

        fragment.findNavController().navigateUp()
    }
}
