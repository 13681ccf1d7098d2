/*
 * Draws each emitted DeleteRequestState. The content group is shown, and the children submitted,
 * only when the list is non-empty. The loader is then forced to match the loading flag.
 */
package app.profile.delete

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_profile.presentation.delete.delete_request.DeleteRequestFragment

/**
 * State collector
 */
class DeleteRequestStateCollector<T>(private val fragment: DeleteRequestFragment) : FlowCollector<T> {

    /**
     * Emit
     */
    override suspend fun emit(value: T) {

        // Show data for the state
        (value as DeleteRequestState).apply {

            fragment.binding.contentGroup.visibility = if (this.childrenList.isNullOrEmpty()) {
                View.GONE
            } else {
                // Submitting also pre-checks the single-parent children in the adapter's
                // checkedChildIds.
                fragment.adapter.submitList(this.childrenList)
                View.VISIBLE
            }

            // Show loading progress
            fragment.binding.loader.initForce(this.loading)
        }
    }
}
