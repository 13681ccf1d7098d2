/*
 * Redraws child settings from each state. The loader follows loading, and the password field and
 * its toggle icon follow the view model's passVisible. The status button is shown and labelled
 * from the cached child status, and then the login field is refilled.
 */
package child.settings.vm

import android.view.View
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_children.presentation.settings.ChildSettingsFragment
import ru.valvaro.android.yanao.R

class ChildSettingsStateObserver(
	private val f: ChildSettingsFragment
) : FlowCollector<ChildSettingsState> {

	override suspend fun emit(state: ChildSettingsState): Unit = with(f) {

		with(binding) {
			when {
				state.loading -> {
					loader.show()
				}

				else -> {
					loader.hide()
				}
			}
			settingsViewModel.currentState.passVisible.apply {
				val icon =
					when {
						this -> {
							R.drawable.ic_pass_visible
						}

						else -> {
							R.drawable.ic_pass_invisible
						}
					}
				etPass.setTextVisibility(this)
				passToggle.let {
					it.setImageResource(icon)
					it.setOnClickListener(
						ChildSettingsNavigateListener(Ref.LongRef(), f)
					)
				}
			}

			with(childrenViewModel.childrenList?.childStatus) {
				btnActive.visibility =
					if (this == 0 || this == 1) View.VISIBLE else View.GONE
				btnActive.apply {
					text = when(this@with) {
						0 -> {
							getString(R.string.child_block)
						}

						1 -> {
							getString(R.string.child_activate)
						}

						else -> {
							"-"
						}
					}
					setOnClickListener(
						ChildStatusClickListener(Ref.LongRef(), this@with, f)
					)
				}
			}

			fillLoginField()
		}
	}
}
