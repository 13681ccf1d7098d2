/*
 * Handles a click on a services item by navigating to the details screen with the ServicesData as
 * argument. The click is dropped while the list is refreshing, which keeps stale rows from opening
 * details.
 */
package services

import androidx.navigation.fragment.findNavController
import bindings.RefreshListBinding
import ru.valvaro.android.feature_services.domain.entity.ServicesData
import ru.valvaro.android.feature_services.presentation.main.ServicesListFragment

class ServiceDetailsHandler(
    private val fragment: ServicesListFragment
) : (ServicesData) -> Unit {

    override fun invoke(data: ServicesData) {
        with(fragment) {
            // Clicks are ignored while the list is being refreshed
            if (binding.refresherServices.isRefreshing.not()) {

                val action = ActionServicesListFragmentToServicesDetailsFragment(data)

                findNavController().navigate(action)
            }
        }
    }
}
