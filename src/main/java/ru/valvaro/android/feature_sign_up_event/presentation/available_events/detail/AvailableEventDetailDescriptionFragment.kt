/*
 * Shows the event description passed in the fragment arguments under the
 * "AvailableEventDescription" key.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.available_events.detail

import android.view.View
import app.ui.base.BaseFragment
import ru.valvaro.android.feature_sign_up_event.databinding.FragmentRecordHistoryDetailDescriptionBinding

class AvailableEventDetailDescriptionFragment :
    BaseFragment<FragmentRecordHistoryDetailDescriptionBinding>(FragmentRecordHistoryDetailDescriptionBinding::inflate) {

    override fun onViewCreated(view: View) {
        val description = arguments?.getString("AvailableEventDescription")
        // If the arguments or the key are missing, the text is left as the layout sets it.
        description?.let { binding.description.text = description }
    }
}
