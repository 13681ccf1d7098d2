/*
 * Attaches click handlers to the cancel and confirm buttons of the layout that ChildBlockInflater
 * builds, and hands each handler this fragment and its own mutable long holder.
 */
package ru.valvaro.android.feature_children.presentation.support_fragment

import android.view.View
import app.ui.base.BaseFragment
import ui.click.ChildBlockBackClick
import ui.click.ChildBlockConfirmClick
import ru.valvaro.android.feature_children.databinding.FragmentChildBlockBinding
import kotlin.jvm.internal.Ref

class ChildBlockFragment :
    BaseFragment<FragmentChildBlockBinding>(ChildBlockInflater) {

    override fun onViewCreated(view: View) {

        binding!!.apply {
            // A fresh LongRef starts at 0 and is not shared with the confirm button, so the two
            // handlers keep separate state.
            val cancelClickState = Ref.LongRef()
            btnCancel.setOnClickListener(
                ChildBlockBackClick(
                    cancelClickState,
                    this@ChildBlockFragment
                )
            )
            val confirmClickState = Ref.LongRef()
            btnConfirm.setOnClickListener(
                ChildBlockConfirmClick(
                    confirmClickState,
                    this@ChildBlockFragment
                )
            )
        }
    }
}
