/*
 * Wraps FragmentAuthEsiaBinding.inflate in the function type BaseFragment expects, letting
 * AuthEsiaFragment hand this object over as its binding factory.
 */
package ru.valvaro.android.feature_auth.presentation.esia

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.valvaro.android.feature_auth.databinding.FragmentAuthEsiaBinding

internal object EsiaBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentAuthEsiaBinding {
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToRoot: Boolean): FragmentAuthEsiaBinding {
        return FragmentAuthEsiaBinding.inflate(layoutInflater, viewGroup, attachToRoot)
    }
}
