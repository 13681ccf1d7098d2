package app.servicehistory.filter

import app.fragmentutil.DateFormatter
import kotlin.jvm.internal.Lambda
import java.util.Calendar
import ru.valvaro.android.feature_service_history.presentation.filter.ServiceHistoryFilterFragment

class StartDateSelectedHandler(
    val fragment: ServiceHistoryFilterFragment
) : Lambda<Unit>(1), Function1<Calendar, Unit> {

    /**
     * Stores the picked start date as dateFrom and writes its readable form to executorFilter and
     * to etStartDate.
     */
    override fun invoke(date: Calendar) {
        with(fragment) {
            filterViewModel.executorFilter.value = DateFormatter.format(date)
            filterViewModel.dateFrom = date
            binding.etStartDate.setText(DateFormatter.format(date))
        }
    }
}
