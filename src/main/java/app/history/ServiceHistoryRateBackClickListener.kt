package app.history

import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_service_history.presentation.rate.ServiceHistoryRateFragment

/**
 * Слушатель нажатий на кнопку назад экрана оценки услуг из истории
 *
 * @property throttle - Система защиты от двойного нажатия
 * @property fragment - Класс фрагмента, на котором находится кнопка
 * @constructor - Создает слушатель нажатий на кнопку назад
 * экрана оценки услуг из истории
 */
class ServiceHistoryRateBackClickListener(
    private val throttle: Ref.LongRef,
    private val fragment: ServiceHistoryRateFragment,
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // A second tap within 500 ms is dropped, so popBackStack runs once per accepted tap.
        if (SystemClock.uptimeMillis() <= throttle.element + 500) return
        throttle.element = SystemClock.uptimeMillis()

        fragment.findNavController().popBackStack()
    }
}
