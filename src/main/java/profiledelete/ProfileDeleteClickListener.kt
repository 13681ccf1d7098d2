package profiledelete

import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_profile.presentation.delete.DeleteFragment
import ru.valvaro.android.yanao.R

/**
 * Слушатель нажатий на кнопку удаления профиля
 *
 * @property throttle - Система защиты от двойного нажатия
 * @property fragment - Класс фрагмента, на котором находится кнопка
 * @constructor Создает слушатель нажатий на кнопку удаления профиля
 */
class ProfileDeleteClickListener(
    private val throttle: Ref.LongRef,
    private val fragment: DeleteFragment,
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // Drops clicks within 500 ms of the last accepted one: if it was accepted at 1000, a click
        // at 1500 is ignored and 1501 passes. Listeners sharing this LongRef share the window.
        if (SystemClock.uptimeMillis() <= throttle.element + 500) return
        throttle.element = SystemClock.uptimeMillis()

        fragment.findNavController().navigate(
            R.id.action_profileDeleteFragment_to_profileDeleteRequestFragment
        )
    }
}
