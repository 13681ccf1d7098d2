/*
 * Wires the two buttons of the password recovery screen: cancel gets a BackClickListener and the
 * change request button a RecoverRequestClickListener, each built with this fragment and its own
 * LongRef holder.
 */
package ru.valvaro.android.feature_profile.presentation.recovery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseFragment
import kotlin.jvm.internal.Ref
import app.profile.recovery.BackClickListener
import app.profile.recovery.RecoverRequestClickListener
import ru.valvaro.android.feature_profile.databinding.FragmentProfileRecoverBinding

class ProfileRecoveryPasswordFragment :
    BaseFragment<FragmentProfileRecoverBinding>(PasswordBindingInflater) {

    override fun onViewCreated(view: View) {
        val safeBinding = binding
        // Нажатие на кнопку Назад
        val btnCancel = safeBinding.btnCancel
        // A fresh mutable long holder per listener, so the two buttons never share the value
        // stored in it.
        val cancelClickRef = Ref.LongRef()
        btnCancel.setOnClickListener(BackClickListener(cancelClickRef, this))

        // Нажатие на кнопку Запрос на смену пароля
        val btnGetReference = safeBinding.btnGetReference
        val getReferenceClickRef = Ref.LongRef()
        btnGetReference.setOnClickListener(RecoverRequestClickListener(getReferenceClickRef, this))
    }

    /**
     * Adapts the binding's static inflate to the function type BaseFragment takes; all three
     * arguments pass through unchanged.
     */
    object PasswordBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentProfileRecoverBinding {
        override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentProfileRecoverBinding =
            FragmentProfileRecoverBinding.inflate(p1, p2, p3)
    }
}
