/*
 * Shows the screen confirming that biometric data was added. Its enter button gets a
 * NavigateOnClickListener built from a fresh Ref.LongRef and this fragment.
 */
package ru.valvaro.android.feature_auth.utils.biometric

import android.view.View
import app.ui.base.BaseFragment
import biometric.NavigateOnClickListener
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_auth.databinding.FragmentBiometricAddedBinding

class BiometricDataAddedFragment :
    BaseFragment<FragmentBiometricAddedBinding>(FragmentBiometricAddedBinding::inflate) {

    override fun onViewCreated(view: View) {

        // Leaves the whole sign-in flow through the NavController.
        binding.btnEnter.setOnClickListener(NavigateOnClickListener(Ref.LongRef(), this))
    }
}
