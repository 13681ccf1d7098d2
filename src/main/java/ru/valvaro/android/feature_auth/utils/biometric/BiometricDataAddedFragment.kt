package ru.valvaro.android.feature_auth.utils.biometric

import android.view.View
import app.ui.base.BaseFragment
import app.ui.base.setOnThrottledClickListener
import ru.valvaro.android.feature_auth.databinding.FragmentBiometricAddedBinding

class BiometricDataAddedFragment :
    BaseFragment<FragmentBiometricAddedBinding>(FragmentBiometricAddedBinding::inflate) {

    override fun onViewCreated(view: View) {

        // Closes this screen by popping the parent fragment manager's back stack.
        binding.btnEnter.setOnThrottledClickListener {
            parentFragmentManager.popBackStack()
        }
    }
}
