/*
 * Shows the outcome of a record edit: the status from the navigation arguments picks the text and
 * a success or failure icon. The OK button then gets a click listener built with this fragment.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record

import android.view.View
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseFragment
import kotlin.jvm.internal.Ref
import app.navigation.args.EditRecordBackClickListener
import app.navigation.args.EditRecordResultFragmentArgs
import ru.valvaro.android.feature_sign_up_event.databinding.FragmentRecordResultBinding
import ru.valvaro.android.yanao.R

class EditRecordResultFragment : BaseFragment<FragmentRecordResultBinding>(FragmentRecordResultBinding::inflate) {

    private val resultViewModel by navArgs<EditRecordResultFragmentArgs>()

    override fun onViewCreated(view: View) {
        // Status 200 shows the server message with the success icon, and 201 to 209 show a fixed
        // string instead. Anything else, for example 400 or 210, shows the message with the
        // failure icon.
        when (resultViewModel.status) {
            200 -> {
                binding.textContent.text = resultViewModel.message

                binding.imageIcon.setImageResource(R.drawable.ic_status_success)
            }

            // Any other 2xx code below 210 means the record was created
            in 201 until 210 -> {
                binding.textContent.text =
                    getString(R.string.sign_up_record_created)

                binding.imageIcon.setImageResource(R.drawable.ic_status_success)
            }

            else -> {
                binding.textContent.text = resultViewModel.message

                binding.imageIcon.setImageResource(R.drawable.ic_status_failure)
            }
        }

        // A new LongRef is made each time the view is created, so its value starts at zero for
        // every view.
        binding.btnOk.setOnClickListener(
            EditRecordBackClickListener(
                throttle = Ref.LongRef(),
                fragment = this
            )
        )
    }
}
