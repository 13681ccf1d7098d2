package app.servicehistory.filter

import app.fragmentutil.DateFormatter
import kotlin.jvm.internal.Lambda
import java.util.Calendar
import ru.valvaro.android.feature_service_history.presentation.filter.ServiceHistoryFilterFragment

class EndDateSelectedHandler(
    val fragment: ServiceHistoryFilterFragment
) : Lambda<Unit>(1), Function1<Calendar, Unit> {

    /**
     * Stores the picked end date as dateTo and writes its readable form to serviceFilter and to
     * etEndDate.
     */
    override fun invoke(date: Calendar) {
        with(fragment) {
            filterViewModel.serviceFilter.value = DateFormatter.format(date)
            filterViewModel.dateTo = date
            binding.etEndDate.setText(DateFormatter.format(date))
        }
    }
}
