package app.tripfilter.ui

import app.fragmentutil.DateFormatter
import ru.valvaro.android.feature_social_tpass.presentation.filter.TripHistoryFilterFragment
import java.util.Calendar

/** Слушатель выбора «Даты с»: сохраняет дату и выводит её в поле. */
internal class FilterStartDateSelectedListener(val fragment: TripHistoryFilterFragment) : (Calendar) -> Unit {
    override fun invoke(cal: Calendar) {
        // Stored before the field text changes, so listeners reacting to the text see the new
        // date.
        fragment.viewModel.fromDate = cal

        // The !! throws if the view is gone by the time the picker returns.
        val filterBinding = fragment.binding!!
        filterBinding.etStartDate.setText(
            DateFormatter.formatDate(cal),
        )
    }
}
