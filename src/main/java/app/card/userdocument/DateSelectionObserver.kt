/*
 * Callback for a picked date: it formats the Calendar with DateFormatter and writes the text into
 * etDocumentDate of the bound layout.
 */
package app.card.userdocument

import app.fragmentutil.DateFormatter
import java.util.Calendar
import ru.valvaro.android.feature_card_management.databinding.FragmentCardNewUserDocumentBinding

internal class DateSelectionObserver(private val binding: FragmentCardNewUserDocumentBinding) : (Calendar) -> Unit {
    override fun invoke(calendar: Calendar) {
        binding.etDocumentDate.setText(DateFormatter.format(calendar))
    }
}
