package lorvatro

import kotlinx.coroutines.flow.FlowCollector
import androidx.navigation.fragment.NavHostFragment
import app.core_ui.listeners.DialogUtils
import app.feature.bindings.ListScreenBinding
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
					(binding!! as ListScreenBinding).loader.hideLoader()
					// Of the states handled here, only Idle re-enables the buttons.
					setButtonsClickable(true)
				}
			}

			LorvaTroState.LoadingState -> {
				with(fragment) {
					(binding!! as ListScreenBinding).loader.showLoader()
				}
			}

			is LorvaTroState.SendResultState -> {
				// The success flag reaches the result screen under the ARGS_SEND_RESULT key.
				val args = i0.d_2.a("ARGS_SEND_RESULT" to state.success)
				NavHostFragment.findNavController(fragment).navigate(
					R.id.action_lorvaTroFragment_to_longevitySendResultFragment,
					args,
					null
				)
			}

			is LorvaTroState.ReasonsState -> {
				val reasons = state.reasons

				with(fragment) {
					(binding!! as ListScreenBinding).loader.hideLoader()
					// A null or empty reason list shows a dialog whose action is NavigateUpAction,
					// instead of an empty list.
					if (reasons.isNullOrEmpty()) {
						DialogUtils.showEmptyDialog(requireContext(), action = NavigateUpAction(fragment))
					} else {
						val binding = binding!! as ListScreenBinding
						binding.recyclerView.adapter = reasonsAdapter.value
						// Clearing first keeps a repeated ReasonsState from duplicating entries.
						getViewModel().reasons.clear()
						reasons?.forEach {
							// Reasons with a null name are skipped, so the list can be shorter
							// than state.reasons. Every entry starts unchecked.
							it.name?.let { reasonName ->
								getViewModel().reasons.add(
									ReasonDisconnect(
										reasonId = it.id,
										text = reasonName,
										isCheck = false
									)
								)
							}
						}
						// The adapter holds the view model's own list, not a copy.
						reasonsAdapter.value.items = getViewModel().reasons
						reasonsAdapter.value.notifyDataSetChanged()
					}
				}
			}
		}
	}
}
