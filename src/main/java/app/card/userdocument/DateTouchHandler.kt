package app.card.userdocument

import android.view.MotionEvent
import android.view.View
import app.core_ui.listeners.DialogUtils
import ru.valvaro.android.feature_card_management.databinding.FragmentCardNewUserDocumentBinding
import ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data.CardNewUserDocumentFragment

/**
 * A tap on the issue date field opens a date picker up to today; the picked date is written into
 * the field (DateSelectionObserver).
 */
internal class DateTouchHandler(
    private val binding: FragmentCardNewUserDocumentBinding,
    private val fragment: CardNewUserDocumentFragment
) : (View, MotionEvent) -> Unit {
    override fun invoke(view: View, event: MotionEvent) {
        if (event.action != MotionEvent.ACTION_UP) return
        DialogUtils.showDatePicker(
            context = fragment.requireContext(),
            calendar = null,
            maxDate = System.currentTimeMillis(),
            callback = DateSelectionObserver(binding)
        )
    }
}
