/*
 * Shows or hides the screen's loader whenever a DeleteStatusState arrives, forcing it to match the
 * loading flag.
 */
package profiledelete2

import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_profile.presentation.delete.delete_status.DeleteStatusFragment

class DeleteStatusStateCollector<T>(private val fragment: DeleteStatusFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val state = value as DeleteStatusState
        fragment.binding.loader.initForce(state.loading)
    }
}
