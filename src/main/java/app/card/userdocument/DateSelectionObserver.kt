package app.card.userdocument

import app.fragmentutil.DateFormatter
import java.util.Calendar
import ui.binding2.ExtendedFormBinding

/**
 * Writes the picked date, formatted by DateFormatter, into the date field.
 */
internal class DateSelectionObserver(private val binding: ExtendedFormBinding) : (Calendar) -> Unit {
    override fun invoke(calendar: Calendar) {
        binding.secondField.setText(DateFormatter.format(calendar))
    }
}
