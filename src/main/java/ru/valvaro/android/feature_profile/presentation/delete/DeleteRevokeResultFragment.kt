/*
 * Sets up a one-button screen: clicks on OK go to DeleteRevokeResultBackClickListener, which is
 * built with a new r_2 and this fragment.
 */
package ru.valvaro.android.feature_profile.presentation.delete

import android.view.View
import app.ui.base.BaseFragment
import o7.r_2
import profiledelete.DeleteRevokeResultBackClickListener
import ru.valvaro.android.feature_profile.databinding.FragmentProfileDeleteRevokeResultBinding

class DeleteRevokeResultFragment : BaseFragment<FragmentProfileDeleteRevokeResultBinding>({ inflater, container, attach ->
    FragmentProfileDeleteRevokeResultBinding.inflate(inflater, container, attach)
}) {

    override fun onViewCreated(view: View) {

        binding.btnOk.apply {

            // This is created on every onViewCreated, so a recreated view gets a new instance
            // instead of reusing the old one.
            val mThrottle = r_2()
            setOnClickListener(DeleteRevokeResultBackClickListener(mThrottle, this@DeleteRevokeResultFragment))

        }
    }
}
