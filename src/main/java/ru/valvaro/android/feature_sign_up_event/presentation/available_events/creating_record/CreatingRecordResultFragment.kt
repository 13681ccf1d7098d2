/*
 * Shows the outcome of creating a record from its navigation arguments. The status code picks the
 * text and whether the success or failure icon is shown, and the OK button gets a click listener.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record

import android.view.View
import androidx.navigation.fragment.navArgs
import app.signup.creatingrecord.AvailableEventsClickListener
import app.signup.creatingrecord.CreatingRecordResultArgs
import app.ui.base.BaseFragment
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_sign_up_event.databinding.FragmentRecordResultBinding
import ru.valvaro.android.yanao.R

class CreatingRecordResultFragment : BaseFragment<FragmentRecordResultBinding>(FragmentRecordResultBinding::inflate) {
  /**
   * Holds the navigation arguments, read lazily, not a view model.
   */
  private val viewModel by navArgs<CreatingRecordResultArgs>()

  override fun onViewCreated(view: View) {
    val code = viewModel.code
    // Code 200 shows the message passed in the arguments with the success icon.
    if (code == 200) {
      binding.textContent.text =
        viewModel.message

      binding.imageIcon.setImageResource(R.drawable.ic_status_success)
    } else if (code in 201..209) {
      binding.textContent.text = getString(R.string.sign_up_record_created)
      binding.imageIcon.setImageResource(R.drawable.ic_status_success)
    } else {
      binding.textContent.text = viewModel.message
      binding.imageIcon.setImageResource(R.drawable.ic_status_failure)
    }

    // The listener keeps the time of the last click in the shared reference
    binding.btnOk.setOnClickListener(
      AvailableEventsClickListener(
        Ref.LongRef(),
        this
      )
    )
  }
}
