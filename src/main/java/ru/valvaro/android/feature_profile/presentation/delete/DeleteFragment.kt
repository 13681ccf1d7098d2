/*
 * Connects the delete screen's two buttons to click listeners. The delete button gets
 * ProfileDeleteClickListener and the cancel button gets ProfileDeleteBackClickListener, each built
 * with its own r_2 and this fragment. The fragment keeps no state of its own.
 */
package ru.valvaro.android.feature_profile.presentation.delete

import android.view.View
import app.ui.base.BaseFragment
import o7.r_2
import profiledelete.ProfileDeleteBackClickListener
import profiledelete.ProfileDeleteClickListener
import ru.valvaro.android.feature_profile.databinding.FragmentProfileDeleteBinding

class DeleteFragment : BaseFragment<FragmentProfileDeleteBinding>({ inflater, container, attach ->
    FragmentProfileDeleteBinding.inflate(inflater, container, attach)
}) {

    override fun onViewCreated(view: View) {

        binding.btnDelete.apply {

            // Each button gets its own r_2, so the two listeners never share one.
            val mThrottle = r_2()
            setOnClickListener(ProfileDeleteClickListener(mThrottle, this@DeleteFragment))
        }

        binding.btnCancel.apply {

            val mThrottle = r_2()
            setOnClickListener(ProfileDeleteBackClickListener(mThrottle, this@DeleteFragment))
        }
    }
}
