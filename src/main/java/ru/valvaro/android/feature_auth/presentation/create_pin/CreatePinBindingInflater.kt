/*
 * Adapts the generated binding's inflate to the (LayoutInflater, ViewGroup?, Boolean) function
 * type that BaseFragment takes, so AuthCreatePinFragment can pass this object as its binding
 * factory.
 */
package ru.valvaro.android.feature_auth.presentation.create_pin

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.valvaro.android.feature_auth.databinding.FragmentAuthCreatePinBinding

internal object CreatePinBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentAuthCreatePinBinding {
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToRoot: Boolean): FragmentAuthCreatePinBinding {
        return FragmentAuthCreatePinBinding.inflate(layoutInflater, viewGroup, attachToRoot)
    }
}
