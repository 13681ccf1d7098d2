/*
 * Click listener that drops clicks arriving within 500 ms of the last accepted one. Otherwise it
 * sends an action-button event carrying the fragment's current page to the shared view model.
 */
package app.cardlist.ui

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_card_management.presentation.cards_list.CardsListEvent
import ru.valvaro.android.feature_card_management.presentation.cards_list.CardsListFragment

internal class CardItemClickListener(
    private val throttle: Ref.LongRef,
    private val fragment: CardsListFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Ignore repeated clicks within 500 ms of the previous one
        if (SystemClock.uptimeMillis() <= throttle.element + 500) {
            return
        }
        // If several listeners are given the same ref, a click accepted by one also blocks the
        // others for 500 ms.
        throttle.element = SystemClock.uptimeMillis()

        fragment.sharedViewModel.sendAction(
            CardsListEvent.OnActionBtnClick(
                fragment.getCurrentPage()
            )
        )
    }
}
