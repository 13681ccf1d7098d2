/*
 * Drives the contact-entry step: it fetches address suggestions as the user types and checks the
 * submitted contacts. Address actions go to getAddressList, which cancels any earlier job, waits
 * 300 ms, queries daDataUseCase and sends the non-null results to the actions channel while
 * keeping them in suggestions. ContactsLoadedAction accepts the region only if it is blank or
 * matches one of those kept suggestions. It then checks the email and both phones and either emits
 * an error effect or stores the contacts in claimHolder. State and effects go through the
 * BaseViewModel helpers setState and sendEffect.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new.create_claim

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import common.ContactValidator
import dadata.DaDataSource
import user.form.UserFormStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import network.result.ApiResult
import ru.valvaro.android.yanao.R
import validation.ValidationErrors
import validation.ValidationOk

class CardContactsViewModel(
    private val daDataUseCase: DaDataSource,
    val claimHolder : UserFormStore
): BaseViewModel<ContactState, ContactAction, ContactEffect>() {

    /**
     * Each non-null suggestion list is sent here; with the default rendezvous capacity, send
     * suspends until a collector takes the list.
     */
    val actions = Channel<List<String>>()
    private val validator = ContactValidator()

    /**
     * Lets only the first AddressSelectedAction start a search; later selections are ignored, and
     * a null address is searched as an empty string.
     */
    private var firstLoad = true
    /**
     * Last list delivered through actions, used to accept the submitted region; empty until the
     * first successful search.
     */
    private var suggestions = listOf<String>()
    private var addressJob: Job? = null

    override fun createInitialState(): ContactState {
        return ContactState.EmptyContactState
    }

    override fun handleAction(action: ContactAction) {
        when(action) {
            is ContactAction.AddressSelectedAction -> {
                if (firstLoad) {
                    getAddressList(action.address.orEmpty())
                    firstLoad = false
                }
            }
            is ContactAction.AddressChangedAction -> {
                getAddressList(action.address)
            }
            is ContactAction.ScreenOpenedAction -> {
                setState(ContactStateReducer(this))
            }
            is ContactAction.ContactsLoadedAction -> {
                val addressValue = action.contacts.regionName
                // A non-blank region must equal one of the last suggestions exactly; for example,
                // "A" with suggestions ["B"] sends NavigateBackEffect without checking any field.
                if (addressValue.isNullOrBlank() || suggestions.contains(addressValue)) {
                    val contacts = action.contacts
                    val email = contacts.email
                    val emailError = when {
                        email.isNullOrEmpty() -> R.string.card_field_required
                        !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> R.string.card_contact_email_error
                        else -> null
                    }
                    // A phone number needs at least 11 digits
                    val phone = contacts.phone
                    val phoneError = when {
                        phone.isNullOrEmpty() -> R.string.card_field_required
                        // Non-digits are dropped before counting, so "+7 (912) 345-67-89" gives 11
                        // digits and passes.
                        phone.filter { it.isDigit() }.length < 11 -> R.string.card_contact_phone_error
                        else -> null
                    }
                    // The additional phone is optional, but checked when filled in
                    val additionalPhone = contacts.additionalPhone
                    val additionalPhoneError =
                        if (!additionalPhone.isNullOrEmpty() && additionalPhone.filter { it.isDigit() }.length < 11) {
                            R.string.card_contact_phone_error
                        } else {
                            null
                        }
                    // One failing field is enough to build ValidationErrors, which carries all
                    // three slots, with null for the fields that passed.
                    val errors = if (phoneError == null && additionalPhoneError == null && emailError == null) {
                        ValidationOk
                    } else {
                        ValidationErrors(phoneError, additionalPhoneError, emailError)
                    }
                    when (errors) {
                        is ValidationErrors -> sendEffect(ContactEffect.ErrorEffect(error = errors))
                        is ValidationOk -> {
                            // Contacts reach claimHolder only after every check passes.
                            claimHolder.applyState ( contacts )
                            sendEffect(ContactEffect.ShowLoadingEffect)
                        }
                    }
                } else sendEffect(ContactEffect.NavigateBackEffect)
            }
        }
    }

    private fun getAddressList(address: String) {
        // Cancelling the pending job and then delaying 300 ms debounces typing: a new address
        // inside that window drops the earlier request before it is made.
        addressJob?.cancel()
        addressJob = viewModelScope.launch {
            delay(300)
            when (val response = daDataUseCase.searchCompany(address)) {
                is ApiResult.Idle -> {
                    // An Idle result resets the screen to EmptyContactState and hides the loader.
                    setState(ResetStateLambda)
                    sendEffect( ContactEffect.HideLoadingEffect )
                }
                is ApiResult.Success -> {
                    response.data?.list
                        ?.filterNotNull()
                        ?.also {
                            // Skips delivery if the job was cancelled meanwhile; suggestions
                            // changes only after a collector has received the list.
                            if (isActive) {
                                actions.send(it)
                                suggestions = it
                            }
                        }
                }
                else -> {}
            }

        }
    }
}
