/*
 * Collects profile screen events and turns each one into a UI effect on the given fragment. Empty,
 * Error and Dismissed show dialogs. Each navigate event puts its payload into a bundle under its
 * own key and opens the matching destination. Every value is cast to ProfileMainEvent, so a flow
 * of any other type fails at the cast.
 */
package app.profile2

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.core_ui.listeners.DialogUtils
import app.fragmentutil.invokeLogoutCallbacks
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_profile.presentation.main.ProfileMainEvent
import ru.valvaro.android.feature_profile.presentation.main.ProfileMainFragment
import ru.valvaro.android.yanao.R

class ProfileEventObserver<T>(private val fragment: ProfileMainFragment) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        val event = value as ProfileMainEvent
        when (event) {
            is ProfileMainEvent.Empty -> {
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the event arrives. The same holds for every dialog branch.
                DialogUtils.showConnectionErrorSimple(fragment.requireContext())
            }

            is ProfileMainEvent.Dismissed -> {
                // The logout callbacks on the three components run before the dialog appears.
                // FragmentRefreshAction is then handed to the dialog as its callback.
                fragment.invokeLogoutCallbacks(
                    fragment.primaryComponent,
                    fragment.secondaryComponent,
                    fragment.tertiaryComponent,
                )
                DialogUtils.showErrorDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.app_auth_expire),
                    FragmentRefreshAction(fragment)
                )
            }

            is ProfileMainEvent.Error -> {
                // The dialog shows the event's own message text, not a string resource.
                DialogUtils.showErrorDialog(fragment.requireContext(), event.message)
            }

            is ProfileMainEvent.NavigateToMainData -> {
                val data = event.mainData
                // The key of each bundle ties the payload to the destination's arguments. The
                // data, documents, contacts and settings branches each use a different key.
                val bundle = bundleOf("args_profile_main_data" to data)
                fragment.findNavController().navigate(
                    resId = R.id.action_profileMainFragment_to_profileDataFragment,
                    args = bundle
                )
            }

            is ProfileMainEvent.NavigateToDocuments -> {
                val data = event.documents
                val bundle = bundleOf("args_profile_documents" to data)
                fragment.findNavController().navigate(
                    resId = R.id.action_profileMainFragment_to_profileDocumentsFragment,
                    args = bundle
                )
            }

            is ProfileMainEvent.NavigateToContacts -> {
                val data = event.contacts
                val bundle = bundleOf("args_profile_contacts" to data)
                fragment.findNavController().navigate(
                    resId = R.id.action_profileMainFragment_to_profileContactsFragment,
                    args = bundle
                )
            }

            is ProfileMainEvent.NavigateToSettings -> {
                val data = event.settings
                val bundle = bundleOf("args_profile_settings" to data)
                fragment.findNavController().navigate(
                    resId = R.id.action_profileMainFragment_to_profileSettingsFragment,
                    args = bundle
                )
            }
        }
    }
}
