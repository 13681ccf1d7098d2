/*
 * Shows the description text of a history record. onViewCreated reads the "RecordDescription"
 * string from the fragment arguments and puts it into the description view. The nested inflater
 * object gives BaseFragment the way to build this screen's view binding.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.record_history.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseFragment
import ru.valvaro.android.feature_sign_up_event.databinding.FragmentRecordHistoryDetailDescriptionBinding

class RecordHistoryDetailDescriptionFragment :
    BaseFragment<FragmentRecordHistoryDetailDescriptionBinding>(DescriptionBindingInflater) {

    override fun onViewCreated(view: View) {
        val description = arguments?.getString("RecordDescription")
        // If the argument is missing, the view is not touched and keeps the text from its layout.
        description?.let {
            binding.description.text = it
        }
    }

    object DescriptionBindingInflater :
        (LayoutInflater, ViewGroup?, Boolean) -> FragmentRecordHistoryDetailDescriptionBinding {

        override fun invoke(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToRoot: Boolean,
        ): FragmentRecordHistoryDetailDescriptionBinding {
            return FragmentRecordHistoryDetailDescriptionBinding.inflate(inflater, container, attachToRoot)
        }
    }
}
