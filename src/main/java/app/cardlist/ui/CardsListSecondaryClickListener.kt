/*
 * Throttled click listener that sends the same accept-click event as the primary listener. It
 * drops clicks within 500 ms of the last accepted one.
 */
package app.cardlist.ui

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_card_management.presentation.cards_list.CardsListEvent
import ru.valvaro.android.feature_card_management.presentation.cards_list.CardsListFragment

internal class CardsListSecondaryClickListener(
    private val throttle: Ref.LongRef,
    private val fragment: CardsListFragment,
) : View.OnClickListener {
    /**
     * uptimeMillis ignores wall-clock changes, so changing the device time cannot shift the
     * window.
     */
    override fun onClick(v: View?) {
        // Ignore repeated clicks within 500 ms of the previous one
        if (SystemClock.uptimeMillis() <= throttle.element + 500) return
        throttle.element = SystemClock.uptimeMillis()

        fragment.sharedViewModel.sendAction(CardsListEvent.OnAcceptClick)
    }
}
