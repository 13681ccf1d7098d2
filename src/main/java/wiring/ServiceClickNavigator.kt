/*
 * Opens the detail screen for a clicked sub-service. It puts the item in a bundle under the
 * "AvailableEvents" key and navigates with the fragment's nav controller along the list-to-detail
 * action.
 */
package wiring

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.SubService
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.main.AvailableEventsListFragment
import ru.valvaro.android.yanao.R

class ServiceClickNavigator(private val fragment: AvailableEventsListFragment) : (SubService) -> Unit {
        override fun invoke(it: SubService) {
            // bundleOf throws IllegalArgumentException if SubService is not a type a Bundle can
            // hold.
            val bundle = bundleOf("AvailableEvents" to it)
            fragment.findNavController().navigate(
                R.id.action_availableEventsListFragment_to_availableEventDetailFragment,
                bundle
            )
        }
    }
