/*
 * Sets up the simple auth screen's two buttons, each with a debounced listener. The listeners get
 * the nav controller and binding here rather than looking them up themselves. The cancel listener
 * is also told whether the screen was opened from a deep link, so it can navigate differently in
 * that case. Each listener gets a fresh Ref.LongRef, so a press on one button does not block the
 * other.
 */
package ru.valvaro.android.feature_auth.presentation.esia_auth_simple

import android.view.View
import androidx.navigation.fragment.findNavController
import app.clicks.DebouncedCreatePinClickListener
import app.clicks.DebouncedToggleClickListener
import app.ui.base.BaseFragment
import ru.valvaro.android.feature_auth.databinding.FragmentAuthSimpleBinding
import kotlin.jvm.internal.Ref

class AuthSimpleFragment :
    BaseFragment<FragmentAuthSimpleBinding>(FragmentAuthSimpleBinding::inflate) {
    override fun onViewCreated(
        view: android.view.View,
    ) {
        // Читаем аргумент "navigatedViaDeeplink" (false, если аргументов нет)
        val isDeepLink = arguments?.getBoolean("navigatedViaDeeplink") ?: false
        // The controller is looked up once in onViewCreated and passed to both listeners.
        val nav = findNavController()

        // Each button gets its own throttle. Both listeners
        // share one nav controller and binding.
        requireBinding().btnCancel.setOnClickListener(
            DebouncedToggleClickListener(
                throttle = Ref.LongRef(),
                isDeepLink = isDeepLink,
                nav = nav,
                binding = requireBinding(),
            ),
        )
        // This listener is not given the deep-link flag, so creating a PIN follows the same path
        // however the screen was reached.
        requireBinding().btnToConfigure.setOnClickListener(
            DebouncedCreatePinClickListener(
                throttle = Ref.LongRef(),
                nav = nav,
                binding = requireBinding(),
            ),
        )
    }
}
