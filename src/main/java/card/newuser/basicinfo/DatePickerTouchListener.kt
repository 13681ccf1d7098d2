/*
 * Opens a date picker when the birth date field is tapped and writes the picked date, formatted,
 * back into that field; it reads the fragment's shared calendar and binding.
 */
package card.newuser.basicinfo

import android.view.MotionEvent
import android.view.View
import app.core_ui.listeners.DialogUtils
import app.fragmentutil.DateFormatter
import ru.valvaro.android.feature_card_management.presentation.card_new.user_base_data.CardNewUserBasicInfoFragment
import ru.valvaro.android.feature_card_management.databinding.FragmentCardNewUserBasicInfoBinding

/** Tap on the birth date field → date picker. */
class DatePickerTouchListener(
    private val fragment: CardNewUserBasicInfoFragment,
    private val binding: FragmentCardNewUserBasicInfoBinding
) : (View, MotionEvent) -> Unit {

    override fun invoke(v: View, event: MotionEvent) {
        // Only the finger-up event opens the picker, so one tap opens it once rather than on down
        // and move as well.
        if (event.action == MotionEvent.ACTION_UP) {
            DialogUtils.showDatePicker(
                context = fragment.requireContext(),
                calendar = fragment.calendar,
                maxDate = fragment.calendar.timeInMillis
            ) { calendar ->
                binding.etBirthday.setText(DateFormatter.format(calendar))
            }
        }
    }
}
