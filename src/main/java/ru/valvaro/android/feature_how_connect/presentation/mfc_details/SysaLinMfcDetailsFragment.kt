/*
 * Fills the office details screen from a SysaLinOfficesData passed in the arguments under the key
 * ARGS_OFFICE, copying its name, address, contacts and schedule into four text views.
 */
package ru.valvaro.android.feature_how_connect.presentation.mfc_details

import android.view.View
import app.ui.base.BaseFragment
import ru.valvaro.android.feature_how_connect.databinding.FragmentSysaLinMfcDetailsBinding
import ru.valvaro.android.feature_how_connect.domain.entity.SysaLinOfficesData

class SysaLinMfcDetailsFragment :
    BaseFragment<FragmentSysaLinMfcDetailsBinding>(FragmentSysaLinMfcDetailsBinding::inflate) {

    override fun onViewCreated(view: View) {
        // If there are no arguments, or no office under that key, nothing is set and the views
        // keep their layout text.
        arguments?.let {
            it.getParcelable<SysaLinOfficesData>("ARGS_OFFICE")?.let { office ->
                with(requireBinding()) {
                    textHeader.text = office.name
                    textAddress.text = office.address
                    textContacts.text = office.contacts
                    textSchedule.text = office.schedule
                }
            }
        }
    }

}
