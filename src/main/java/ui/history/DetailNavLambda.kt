/*
 * Navigates from ServiceHistoryListFragment to the detail screen and puts the whole ServiceHistory
 * into the arguments under serviceHistory. bundleOf accepts the record only if it is Parcelable or
 * Serializable; otherwise it throws.
 */
package ui.history

import androidx.navigation.fragment.findNavController
import androidx.core.os.bundleOf
import ru.valvaro.android.feature_service_history.domain.entity.service_history.ServiceHistory
import ru.valvaro.android.feature_service_history.presentation.main.ServiceHistoryListFragment
import ru.valvaro.android.yanao.R

class DetailNavLambda(private val fragment: ServiceHistoryListFragment) : (ServiceHistory) -> Unit {
    override fun invoke(history: ServiceHistory) {
        fragment.findNavController().navigate(
            R.id.action_serviceHistoryListFragment_to_serviceHistoryDetailFragment,
            bundleOf("serviceHistory" to history),
        )
    }
}
