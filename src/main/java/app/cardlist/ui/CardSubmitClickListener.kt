/*
 * Throttled click listener that reads the entered card number from the fragment's text field and
 * hides the keyboard. It then sends a card-number-entered event with that number and the current
 * page to the shared view model.
 */
package app.cardlist.ui

import android.os.SystemClock
import android.view.View
import app.fragmentutil.hideKeyboard
import kotlin.jvm.internal.Ref
import ru.valvaro.android.core_ui.AppTextField
import ru.valvaro.android.feature_card_management.presentation.cards_list.CardsListEvent
import ru.valvaro.android.feature_card_management.presentation.cards_list.CardsListFragment

internal class CardSubmitClickListener(
    private val throttle: Ref.LongRef,
    private val fragment: CardsListFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Ignore repeated clicks within 500 ms of the previous one
        if (SystemClock.uptimeMillis() <= throttle.element + 500) {
            return
        }
        throttle.element = SystemClock.uptimeMillis()

        val value =
            (fragment.binding.layoutCardNumberResend.etCardNumber as AppTextField).getText()

        fragment.hideKeyboard()

        fragment.sharedViewModel.sendAction(
            CardsListEvent.OnCardNumberEntered(
                cardNumber = value,
                position = fragment.getCurrentPage()
            )
        )
    }
}
