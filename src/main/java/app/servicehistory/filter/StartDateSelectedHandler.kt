package app.servicehistory.filter

import dateutil.formatHuman
import app.binding.secondary.FormBinding
import kotlin.jvm.internal.Lambda
import java.util.Calendar
import ru.valvaro.android.feature_service_history.presentation.filter.ServiceHistoryFilterFragment

class StartDateSelectedHandler(
    val fragment: ServiceHistoryFilterFragment
) : Lambda<Unit>(1), Function1<Calendar, Unit> {

    /**
     * Stores the picked start date as dateFrom and writes its readable form to executorFilter and
     * to fieldTwo.
     */
    override fun invoke(date: Calendar) {
        with(fragment) {
            filterViewModel.executorFilter.value = date.formatHuman()
            filterViewModel.dateFrom = date
            (_binding!! as FormBinding).fieldTwo.setText(date.formatHuman())
        }
    }
}
