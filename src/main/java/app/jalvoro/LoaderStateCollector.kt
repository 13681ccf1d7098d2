/*
 * Maps view-model states onto the fragment's loader: Idle shows it, Ready hides it, and any other
 * state leaves it unchanged. emit uses binding directly, so binding must be non-null while
 * collecting.
 */
package app.jalvoro

import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_auth.presentation.esia_web.AuthJalvoRoFragment
import ru.valvaro.android.feature_auth.presentation.esia_web.JalvoRoState

class LoaderStateCollector<T : JalvoRoState>(
	private val fragment: AuthJalvoRoFragment
) : FlowCollector<T> {

	@Suppress("UNNECESSARY_NOT_NULL_ASSERTION")
	override suspend fun emit(value: T) {
		when (value) {
			JalvoRoState.Idle -> {
				fragment.binding!!.loader.show()
			}
			JalvoRoState.Ready -> {
				fragment.binding!!.loader.hide()
			}
			else -> Unit
		}
	}

}
