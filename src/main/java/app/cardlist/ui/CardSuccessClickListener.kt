/*
 * Click handler that navigates up from the given fragment, with debouncing. The `LongRef` box
 * holds the last accepted click time and can be shared with its creator.
 */
package app.cardlist.ui

import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_card_management.presentation.cards_list.CardSuccessResultFragment

class CardSuccessClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: CardSuccessResultFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Ignores clicks within 500 ms of the last accepted one
        val uptimeMillis = SystemClock.uptimeMillis()
        // The comparison is `<=`, so with a last click at 1000 a click at 1500 is dropped and one
        // at 1501 is accepted.
        if (uptimeMillis <= lastClickTime.element + 500) return
        lastClickTime.element = SystemClock.uptimeMillis()
        fragment.findNavController().navigateUp()
    }
}
