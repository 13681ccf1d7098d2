/*
 * Throttled click listener that sends the accept-click event to the shared view model. Clicks
 * within 500 ms of the last accepted one are dropped.
 */
package app.cardlist.ui

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_card_management.presentation.cards_list.CardsListEvent
import ru.valvaro.android.feature_card_management.presentation.cards_list.CardsListFragment

internal class CardsListPrimaryClickListener(
    private val throttle: Ref.LongRef,
    private val fragment: CardsListFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Ignore repeated clicks within 500 ms of the previous one
        if (SystemClock.uptimeMillis() <= throttle.element + 500) return
        // Only accepted clicks store a timestamp, so a burst of rapid taps cannot keep pushing the
        // window forward.
        throttle.element = SystemClock.uptimeMillis()

        fragment.sharedViewModel.sendAction(CardsListEvent.OnAcceptClick)
    }

}
