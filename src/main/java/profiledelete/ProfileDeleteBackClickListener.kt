package profiledelete

import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_profile.presentation.delete.DeleteFragment

/**
 * Слушатель нажатий на кнопку Назад экрана удаления профиля
 *
 * @property throttle - Система защиты от двойного нажатия
 * @property fragment - Класс фрагмента, на котором находится кнопка
 * @constructor - Создает слушатель нажатий на кнопку Назад экрана удаления профиля
 */
class ProfileDeleteBackClickListener(
    private val throttle: Ref.LongRef,
    private val fragment: DeleteFragment,
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // Ignored clicks do not refresh the timestamp, so repeated tapping cannot extend the 500
        // ms block; only an accepted click resets it.
        if (SystemClock.uptimeMillis() <= throttle.element + 500) return
        throttle.element = SystemClock.uptimeMillis()

        fragment.findNavController().popBackStack()
    }
}
