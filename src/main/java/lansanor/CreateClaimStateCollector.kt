/*
 * Renders each ContactState into the contact-entry fragment's views, hiding the loader for every
 * state first. EmptyContactState and any state other than the initial and filled ones do nothing
 * more. InitialContactState refreshes the primary component and shows the claim-accepted dialog,
 * whose button returns to the cards list. FilledContactState fills the four inputs from
 * userContactsHolder, tells the view model which address is selected, and wires the field
 * listeners, the agreement checkbox, the throttled submit button and the policy link text.
 */
package lansanor

import ru.valvaro.android.core_ui.AppSpinner
import ru.valvaro.android.feature_card_management.databinding.FragmentCardNewUserContactIntoBinding
import app.phone.RussianPhoneWatcher
import com.google.android.material.textfield.TextInputEditText
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_card_management.presentation.card_new.create_claim.CardNewUserContactIntoFragment
import ru.valvaro.android.feature_card_management.presentation.card_new.create_claim.ContactAction
import ru.valvaro.android.feature_card_management.presentation.card_new.create_claim.ContactState
import ru.valvaro.android.feature_card_management.presentation.card_new.create_claim.ContactTextChangedHandler
import ru.valvaro.android.yanao.R
import app.core_ui.listeners.DialogUtils
import app.core_ui.listeners.FieldTouchListener
import ui.PhoneEditedCallback
import util.setClickableLink

class CreateClaimStateCollector(
	private val cardNewUserContactIntoFragment: CardNewUserContactIntoFragment,
) : FlowCollector<ContactState> {
	override suspend fun emit(value: ContactState) {
		val binding: FragmentCardNewUserContactIntoBinding =
			cardNewUserContactIntoFragment.binding as FragmentCardNewUserContactIntoBinding
		binding.pbLoader.initForce(false)
		if (value is ContactState.EmptyContactState) {
			// skip
		} else {
			if (value is ContactState.InitialContactState) {
				// onRefresh is called before the dialog opens, not when the user dismisses it.
				cardNewUserContactIntoFragment.primaryComponent.onRefresh()
				DialogUtils.showMessageDialog(
					cardNewUserContactIntoFragment.requireContext(),
					cardNewUserContactIntoFragment.getString(R.string.card_claim_accepted),
					cardNewUserContactIntoFragment.getString(R.string.card_new_to_claim_title),
					cardNewUserContactIntoFragment.getString(R.string.card_new_to_claim_ok),
					NavigateToCardsListLambda(cardNewUserContactIntoFragment)
				)
			} else {
				if (value !is ContactState.FilledContactState) {
					// skip
				} else {
					val binding2 = binding
					binding2.etContactInfoFactAddress.setDefaultAdapter()
					// The view model gets the region name as the selected address before the field
					// text is set; a null regionName is sent as an empty string, the same value
					// written to the field.
					cardNewUserContactIntoFragment.contactViewModel.sendAction(
						ContactAction.AddressSelectedAction(
							value.userContactsHolder.regionName
								?: ""
						)
					)
					// Holder fields go into inputs with different names: cityName into the phone
					// field, postalCode into the email field and streetName into the home-phone
					// field, each null becoming an empty string.
					value.run {
						binding2.etContactInfoFactAddress.setText(
							userContactsHolder.regionName ?: ""
						)
						binding2.etContactInfoPhone.setText(userContactsHolder.cityName ?: "")
						binding2.etContactInfoEmail.setText(
							userContactsHolder.postalCode
								?: ""
						)
						binding2.etContactInfoHomePhone.setText(
							userContactsHolder.streetName
								?: ""
						)
					}
					AppSpinner.configure(binding2.etContactInfoFactAddress)
					binding2.etContactInfoPhone.setOnTextEdited(PhoneEditedCallback)
					binding2.etContactInfoHomePhone.setOnTextEdited(PhoneEditedCallback)
					// Every edit of the email field re-checks whether the email agreement checkbox
					// may be enabled.
					binding2.etContactInfoEmail.setOnTextEdited(
						UpdateCheckboxLambda(
							cardNewUserContactIntoFragment
						)
					)
					binding2.cbAgreement.setOnCheckedChangeListener(
						AgreementCheckedChangeListener(
							binding2,
							cardNewUserContactIntoFragment
						)
					)
					// The button starts enabled only if the agreement checkbox is already checked,
					// and only in that case is the policy checkbox tint applied.
					binding2.btnAgreement.isEnabled = binding2.cbAgreement.isChecked
					if (binding2.cbAgreement.isChecked) {
						CardNewUserContactIntoFragment.applyPolicyCheckboxTint(
							cardNewUserContactIntoFragment
						)
					}
					// A fresh LongRef starts at 0, so the first click passes once device uptime
					// exceeds 500 ms; each later click is compared against the time stored in that
					// same ref.
					binding2.btnAgreement.setOnClickListener(
						ThrottledClickListener(
							Ref.LongRef(),
							cardNewUserContactIntoFragment
						)
					)
					(binding2.etContactInfoPhone.binding.second as TextInputEditText).addTextChangedListener(
						RussianPhoneWatcher(binding2.etContactInfoPhone.binding.second as TextInputEditText)
					)
					binding2.etContactInfoFactAddress.addTextListener(
						ContactTextChangedHandler(
							binding2,
							cardNewUserContactIntoFragment
						)
					)
					binding2.tvPolicyAgreement.setOnTouchListener(
						FieldTouchListener(
							1,
							cardNewUserContactIntoFragment
						)
					)
					val mainPart =
						cardNewUserContactIntoFragment.getString(R.string.policy_agreement_main_part)
					val linkPart =
						cardNewUserContactIntoFragment.getString(R.string.policy_agreement_link_part)
					val context = cardNewUserContactIntoFragment.requireContext()
					val appLinks = cardNewUserContactIntoFragment.appRouter
					// Remote link by key, with the string resource as fallback
					val linkUrl =
						appLinks.getLink(appLinks.preferences, "link_AGREEMENT", R.string.app_link_agreement)
					val textView = binding2.tvAgreementPolicyText
					// setClickableLink receives the main and link texts, the URL resolved just
					// above, ShowExpireDialogLambda as its callback and the red colour resource.
					setClickableLink(
						textView,
						mainPart,
						linkPart,
						linkUrl,
						context,
						ShowExpireDialogLambda(cardNewUserContactIntoFragment),
						R.color.red
					)
				}
			}
		}
	}

}
