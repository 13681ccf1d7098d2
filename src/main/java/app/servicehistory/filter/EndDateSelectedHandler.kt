package app.servicehistory.filter

import dateutil.formatHuman
import app.binding.secondary.FormBinding
import kotlin.jvm.internal.Lambda
import java.util.Calendar
import ru.valvaro.android.feature_service_history.presentation.filter.ServiceHistoryFilterFragment

class EndDateSelectedHandler(
    val fragment: ServiceHistoryFilterFragment
) : Lambda<Unit>(1), Function1<Calendar, Unit> {

    /**
     * Stores the picked end date as dateTo and writes its readable form to serviceFilter and to
     * fieldOne.
     */
    override fun invoke(date: Calendar) {
        with(fragment) {
            filterViewModel.serviceFilter.value = date.formatHuman()
            filterViewModel.dateTo = date
            (_binding!! as FormBinding).fieldOne.setText(date.formatHuman())
        }
    }
}
