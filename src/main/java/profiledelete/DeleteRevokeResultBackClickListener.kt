package profiledelete

import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_profile.presentation.delete.DeleteRevokeResultFragment

/**
 * Слушатель нажатий на кнопку Назад экрана результата
 * отмены удаления аккаунта
 *
 * @property throttle - Система защиты от двойного нажатия
 * @property fragment - Класс фрагмента, на котором находится кнопка
 * @constructor - Создает слушатель нажатий на кнопку Назад экрана
 * результата отмены удаления аккаунта
 */
class DeleteRevokeResultBackClickListener(
    private val throttle: Ref.LongRef,
    private val fragment: DeleteRevokeResultFragment,
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // Same 500 ms guard. uptimeMillis does not jump when the wall clock is changed, though it
        // pauses while the device is in deep sleep.
        if (SystemClock.uptimeMillis() <= throttle.element + 500) return
        throttle.element = SystemClock.uptimeMillis()

        fragment.findNavController().popBackStack()
    }
}
