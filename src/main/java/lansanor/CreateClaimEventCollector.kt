/*
 * Turns each ContactEffect from a flow into one-shot UI work on the contact-entry fragment, with
 * the branch chosen by effect type alone. NavigateBackEffect marks the address field invalid,
 * HideLoadingEffect runs the logout callbacks and shows the app_auth_expire dialog, ErrorEffect
 * puts messages on fields, ShowLoadingEffect moves on to the claim confirmation screen, NoEffect
 * offers a retry, and any other effect does nothing.
 */
package lansanor

import androidx.navigation.fragment.findNavController
import ru.valvaro.android.feature_card_management.databinding.FragmentCardNewUserContactIntoBinding
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_card_management.presentation.card_new.create_claim.CardNewUserContactIntoFragment
import ru.valvaro.android.feature_card_management.presentation.card_new.create_claim.ContactEffect
import ru.valvaro.android.feature_card_management.presentation.card_new.create_claim.ContinueClickHandler
import ru.valvaro.android.yanao.R
import app.core_ui.listeners.DialogUtils
import app.fragmentutil.invokeLogoutCallbacks

class CreateClaimEventCollector(
	private val cardNewUserContactIntoFragment: CardNewUserContactIntoFragment,
) : FlowCollector<ContactEffect> {
	override suspend fun emit(value: ContactEffect) {
		CardNewUserContactIntoFragment.DEFAULT_INT
		if (value != ContactEffect.NavigateBackEffect) {
			if (value is ContactEffect.HideLoadingEffect) {
				// Logout callbacks run before the dialog is shown; pressing the dialog's button
				// then calls onLoaded on the quaternary component through ViewModelResetLambda.
				cardNewUserContactIntoFragment.invokeLogoutCallbacks(
					cardNewUserContactIntoFragment.primaryComponent,
					cardNewUserContactIntoFragment.secondaryComponent,
					cardNewUserContactIntoFragment.tertiaryComponent
				)
				val context = cardNewUserContactIntoFragment.requireContext()
				val message = cardNewUserContactIntoFragment.getString(R.string.app_auth_expire)
				DialogUtils.showMessageDialog(
					context,
					message,
					onBtnClick = ViewModelResetLambda(cardNewUserContactIntoFragment)
				)
			} else {
				// NoEffect is not a no-op here: it is the case that shows the retry error dialog,
				// with a ContinueClickHandler for this fragment as its callback.
				if (value !is ContactEffect.NoEffect) {
					if (value is ContactEffect.ErrorEffect) {
						val errorText = value.error
						// Each error entry is checked on its own, so one effect can mark several
						// inputs, and a null entry leaves that input's current error as it was.
						// Entries are string resource ids resolved with getString.
						errorText.run {
							if (phoneError != null) {
								val binding: FragmentCardNewUserContactIntoBinding =
									cardNewUserContactIntoFragment.binding as FragmentCardNewUserContactIntoBinding
								binding.etContactInfoPhone.setError(cardNewUserContactIntoFragment.getString(phoneError))
							}
							if (homePhoneError != null) {
								val binding: FragmentCardNewUserContactIntoBinding =
									cardNewUserContactIntoFragment.binding as FragmentCardNewUserContactIntoBinding
								binding.etContactInfoHomePhone.setError(
									cardNewUserContactIntoFragment.getString(homePhoneError)
								)
							}
							// nameError is shown on the email field, not on a name field.
							if (nameError != null) {
								val binding: FragmentCardNewUserContactIntoBinding =
									cardNewUserContactIntoFragment.binding as FragmentCardNewUserContactIntoBinding
								binding.etContactInfoEmail.setError(
									cardNewUserContactIntoFragment.getString(nameError)
								)
							}
						}
					} else {
						if (value is ContactEffect.ShowLoadingEffect) {
							// Navigation uses the generated action id with no arguments and no
							// navigation options.
							cardNewUserContactIntoFragment.findNavController().navigate(
								R.id.action_cardNewUserContactIntoFragment_to_cardNewUserConfirmClaimFragment,
								null,
								null
							)
						} else {
							// skip
						}
					}
				} else {
					DialogUtils.showRetryError(
						cardNewUserContactIntoFragment.requireContext(),
						null,
						callback = ContinueClickHandler(cardNewUserContactIntoFragment)
					)
				}
			}
		} else {
			// NavigateBackEffect reports an incorrect address instead of navigating back.
			val message = cardNewUserContactIntoFragment.getString(R.string.card_field_not_correct_address)
			val binding: FragmentCardNewUserContactIntoBinding =
				cardNewUserContactIntoFragment.binding as FragmentCardNewUserContactIntoBinding
			binding.etContactInfoFactAddress.setError(message)
		}
	}

}
