/*
 * Touch callback that opens cardNewUserDocumentWhomListFragment from the document screen when a
 * touch ends.
 */
package app.card.userdocument

import android.view.MotionEvent
import android.view.View
import androidx.navigation.fragment.findNavController
import ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data.CardNewUserDocumentFragment
import ru.valvaro.android.yanao.R

internal class OpenWhomListOnTouch(private val fragment: CardNewUserDocumentFragment) : (View, MotionEvent) -> Unit {
    override fun invoke(view: View, event: MotionEvent) {
        // 1 is MotionEvent.ACTION_UP, so down and move events are ignored and a tap navigates
        // once, on release.
        if (event.action != 1) return
        // currentDestination is null before a graph is set; that case also skips navigation.
        val destination = fragment.findNavController().currentDestination
        // Navigate only while this screen is still the current destination
        if (destination != null && destination.id == R.id.cardNewUserDocumentFragment) {
            fragment.findNavController().navigate(R.id.action_cardNewUserDocumentFragment_to_cardNewUserDocumentWhomListFragment, null, null)
        }
    }
}
