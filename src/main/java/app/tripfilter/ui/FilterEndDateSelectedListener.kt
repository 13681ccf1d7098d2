package app.tripfilter.ui

import ru.valvaro.android.feature_social_tpass.presentation.filter.TripHistoryFilterFragment
import java.util.Calendar

/** Слушатель выбора «Даты по» — синхронизируем поле «Дата по». */
internal class FilterEndDateSelectedListener(val fragment: TripHistoryFilterFragment) : (Calendar) -> Unit {
    override fun invoke(cal: Calendar) {
        // Unlike the start listener, this writes nothing to viewModel directly.
        fragment.setEndDate(cal)
    }
}
