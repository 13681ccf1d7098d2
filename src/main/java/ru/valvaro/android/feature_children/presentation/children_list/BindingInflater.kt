/*
 * Wraps the generated FragmentChildrenListBinding.inflate in a function value, so BaseFragment can
 * inflate this screen's view binding through one shared object.
 */
package ru.valvaro.android.feature_children.presentation.children_list

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.valvaro.android.feature_children.databinding.FragmentChildrenListBinding

class BindingInflater private constructor() : (
    LayoutInflater, ViewGroup?, Boolean
    ) -> FragmentChildrenListBinding {

    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
        FragmentChildrenListBinding.inflate(inflater, container, attachToParent)

    companion object {
        // The private constructor makes this the only instance.
        val instance = BindingInflater()
    }
}
