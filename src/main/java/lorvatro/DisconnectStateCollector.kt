/*
 * Applies each LorvaTroState emitted into it to the fragment's views. IdleState and LoadingState
 * toggle the loader. SendResult navigates to the result screen. Reasons rebuilds the reason list
 * in viewModel.reasons and pushes a copy to reasonsAdapter. An empty or null reason list instead
 * shows an error dialog that navigates up.
 */
package lorvatro

import kotlinx.coroutines.flow.FlowCollector
import androidx.navigation.fragment.NavHostFragment
import app.core_ui.listeners.DialogUtils
import androidx.core.os.bundleOf
import model.disconnect.ReasonDisconnect
import ru.valvaro.android.feature_longevity.presentation.disconnect.LorvaTroFragment
import ru.valvaro.android.feature_longevity.presentation.disconnect.LorvaTroState
import ru.valvaro.android.yanao.R

class DisconnectStateCollector<T >(
	private val fragment: LorvaTroFragment
) :
	FlowCollector<T > {
	override suspend fun emit(value: T) {
		// Every value is cast to LorvaTroState, so any other type throws
		// ClassCastException.
		when(val state = value as LorvaTroState){
			LorvaTroState.IdleState -> {
				with(fragment) {
					binding.loader.hide()
					// Idle re-enables the buttons. LoadingState below only shows the loader and
					// leaves the buttons as they are.
					setButtonsClickable(true)
				}
			}

			LorvaTroState.LoadingState -> {
				with(fragment) {
					binding.loader.show()
				}
			}

			is LorvaTroState.SendResult -> {
				// The destination must read the success flag under this exact key.
				val args = bundleOf("ARGS_SEND_RESULT" to state.success)
				NavHostFragment.findNavController(fragment).navigate(
					R.id.action_lorvaTroFragment_to_longevitySendResultFragment,
					args,
					null
				)
			}

			is LorvaTroState.Reasons -> {
				val reasons = state.reasons

				with(fragment) {
					binding.loader.hide()
					// An empty or null list shows an error dialog, and its button leaves the
					// screen through NavigateUpAction.
					if (reasons.isNullOrEmpty()) {
						DialogUtils.showErrorDialog(requireContext(), onBtnClick = NavigateUpAction(fragment))
					} else {
						// The adapter is set again on every Reasons state, which rebinds the list
						// from the start.
						binding.listReasons.adapter = reasonsAdapter
						// The list is cleared first so that a repeated Reasons state does not
						// append duplicates.
						viewModel.reasons.clear()
						reasons?.forEach {
							// Entries with a null name are skipped. For example, three reasons
							// where one has no name give two rows. Every row starts unchecked.
							it.name?.let { reasonName ->
								viewModel.reasons.add(
									ReasonDisconnect(
										id = it.id,
										text = reasonName,
										isCheck = false
									)
								)
							}
						}
						// toList gives the adapter a separate copy, so later edits to
						// viewModel.reasons do not show until items is set again.
						reasonsAdapter.items = viewModel.reasons.toList()
						reasonsAdapter.notifyDataSetChanged()
					}
				}
			}
		}
	}
}
