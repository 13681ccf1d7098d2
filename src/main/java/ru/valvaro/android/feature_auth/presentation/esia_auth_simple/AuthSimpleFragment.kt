package ru.valvaro.android.feature_auth.presentation.esia_auth_simple

import android.view.View
import androidx.navigation.fragment.findNavController
import app.clicks.DebouncedCreatePinClickListener
import app.clicks.DebouncedToggleClickListener
import app.ui.base.BaseFragment
import ru.valvaro.android.feature_auth.databinding.FragmentAuthSimpleBinding
import throttle.ClickThrottles

class AuthSimpleFragment :
    BaseFragment<FragmentAuthSimpleBinding>(FragmentAuthSimpleBinding::inflate) {
    override fun onViewCreated(
        view: android.view.View,
    ) {
        // Читаем аргумент "navigatedViaDeeplink" (false, если аргументов нет)
        val isDeepLink = arguments?.getBoolean("navigatedViaDeeplink") ?: false
        val nav = findNavController()

        // Each button gets its own throttle, created from the button and its name. Both listeners
        // share one nav controller and binding.
        requireBinding().btnCancel.setOnClickListener(
            DebouncedToggleClickListener(
                throttle = ClickThrottles.create(requireBinding().btnCancel, "btnCancel"),
                isDeepLink = isDeepLink,
                nav = nav,
                binding = requireBinding(),
            ),
        )
        // Unlike the cancel listener, this one does not receive the deep-link flag.
        requireBinding().btnToConfigure.setOnClickListener(
            DebouncedCreatePinClickListener(
                throttle = ClickThrottles.create(requireBinding().btnToConfigure, "btnToConfigure"),
                nav = nav,
                binding = requireBinding(),
            ),
        )
    }
}
