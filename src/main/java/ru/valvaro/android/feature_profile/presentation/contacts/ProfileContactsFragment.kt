/*
 * Shows a profile's contact details from the fragment arguments, one text view per field. The
 * ProfileContactsEntity must be stored under args_profile_contacts before the view is created.
 * Each null or blank field is shown as "-". If the argument is missing, an error dialog is shown
 * instead, and its button navigates up.
 */
package ru.valvaro.android.feature_profile.presentation.contacts

import android.view.View
import androidx.navigation.fragment.findNavController
import app.core_ui.listeners.DialogUtils
import app.ui.base.BaseFragment
import ru.valvaro.android.feature_profile.databinding.FragmentProfileContactsBinding
import ru.valvaro.android.feature_profile.domain.entity.mapped_data.ProfileContactsEntity

class ProfileContactsFragment : BaseFragment<FragmentProfileContactsBinding>({ inflater, container, attach ->
    FragmentProfileContactsBinding.inflate(inflater, container, attach)
}) {

    override fun onViewCreated(view: View) {

        // The key must match the one the caller used. Missing arguments or a missing entity give
        // null, which falls through to the error dialog below. Blank strings such as "  " also
        // become "-".
        arguments?.getParcelable<ProfileContactsEntity>("args_profile_contacts")
            ?.let { contacts: ProfileContactsEntity ->

                binding.viewMobile.text = with(contacts.mobilePhone) {
                    if (this.isNullOrBlank()) "-" else this
                }

                binding.viewPhone.text = with(contacts.phone) {
                    if (this.isNullOrBlank()) "-" else this
                }

                binding.viewEmail.text = with(contacts.email) {
                    if (this.isNullOrBlank()) "-" else this
                }

                binding.viewRegAddress.text = with(contacts.regAddress) {
                    if (this.isNullOrBlank()) "-" else this
                }

                binding.viewFactAddress.text = with(contacts.factAddress) {
                    if (this.isNullOrBlank()) "-" else this
                }
            } ?: DialogUtils.showErrorDialog(
            requireContext(),
            onBtnClick = {
                findNavController().navigateUp()
            }
        )


    }
}
