/*
 * Navigates from ServiceHistoryListFragment to the rate screen and carries the full ServiceHistory
 * under serviceHistory. bundleOf can store the record only if its type is Parcelable or
 * Serializable.
 */
package ui.history

import androidx.navigation.fragment.findNavController
import androidx.core.os.bundleOf
import ru.valvaro.android.feature_service_history.domain.entity.service_history.ServiceHistory
import ru.valvaro.android.feature_service_history.presentation.main.ServiceHistoryListFragment
import ru.valvaro.android.yanao.R

class RateNavLambda(private val fragment: ServiceHistoryListFragment) :
    (ServiceHistory) -> Unit {
    override fun invoke(history: ServiceHistory) {
        fragment.findNavController().navigate(
            R.id.action_serviceHistoryListFragment_to_serviceHistoryRateFragment,
            bundleOf("serviceHistory" to history),
        )
    }
}
