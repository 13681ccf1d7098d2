/*
 * Result screen for a longevity send. It reads a success flag from the fragment arguments, shows a
 * green check or a red cross with the matching message, and stores the outcome on a view model
 * shared across the longevity nav graph. It closes by popping the back stack when OK is tapped.
 */
package ru.valvaro.android.feature_longevity.presentation.send_result

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import androidx.appcompat.content.res.AppCompatResources
import app.certificates.presenter.PresenterBuilder
import ru.valvaro.android.feature_longevity.databinding.FragmentLongevitySendResultBinding
import ru.valvaro.android.yanao.R

class LongevityResultFragment : BaseFragment<FragmentLongevitySendResultBinding>(FragmentLongevitySendResultBinding::inflate) {

  companion object {

    const val initialIndex = 0

  }

  private val viewModel: PresenterBuilder by navGraphViewModels(R.id.nav_graph_longevity_feature)

  override fun onViewCreated(view: View) {
    // This is null when the fragment has no arguments, and a missing key gives false, so both
    // cases show failure below.
    val isSuccess = arguments?.getBoolean("ARGS_SEND_RESULT")
    val statusColor = if (isSuccess == true) R.color.green else R.color.red
    val statusIcon = if (isSuccess == true) R.drawable.ic_check else R.drawable.ic_close
    val message = if (isSuccess == true) getString(R.string.longevity_send_success)
                  else getString(R.string.longevity_send_failure)

    // The view model is scoped to the longevity nav graph, so every destination in that graph sees
    // this flag.
    viewModel.isEnabled = isSuccess == true
    binding.run {
      imageIcon.backgroundTintList =
        AppCompatResources.getColorStateList(requireContext(), statusColor)
      imageIcon.setImageResource(statusIcon)
      textSendDesc.text = message
      btnOk.setOnClickListener {
        // Popping returns to the previous destination rather than opening a new one.
        findNavController().popBackStack()
      }
    }
  }

}
