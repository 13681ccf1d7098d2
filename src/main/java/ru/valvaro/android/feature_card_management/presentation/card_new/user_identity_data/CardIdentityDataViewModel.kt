/*
 * Drives the identity-document step of the new card form. It loads the list of document types,
 * looks up address suggestions with a delay, checks the entered document details and saves them to
 * the shared form store. Actions from the fragment arrive in handleAction. Results go back as view
 * states and one-off effects, and address suggestions go through addressChannel. The Cancel action
 * must succeed once before ItemSelected can resolve a document type id, because docVariants stays
 * empty until then. The last suggestion list decides whether a selected item is checked at all.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data

import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import card.LabelItem
import card.PassportField
import card.fieldSelection
import dadata.DaDataSource
import card.docs.CardDocTypesSource
import user.form.PersonalDetails
import user.form.UserFormStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import card.validation.CardLimits
import network.result.ApiResult
import ru.valvaro.android.yanao.R
import validation.ValidationErrors
import validation.ValidationOk

class CardIdentityDataViewModel(
    private val identityUseCase: CardDocTypesSource,
    val daDataUseCase: DaDataSource,
    val claimHolder: UserFormStore
) : BaseViewModel<WhomListViewState, WhomListAction, WhomListEffect>() {

    /**
     * Holds the running suggestion lookup so that a newer query can cancel it before it delivers
     * results.
     */
    private var searchJob: Job? = null
    private var loadJob: Job? = null
    /**
     * A rendezvous channel: each send suspends until the UI receives the list.
     */
    val addressChannel: Channel<List<String>> = Channel()
    val loadingFlow = MutableStateFlow(false)
    private val validator = CardLimits()

    /**
     * Holds the last suggestion list sent to the UI; ItemSelected accepts an address only if it
     * appears here exactly.
     */
    private var citiesSearchData: List<String> = emptyList()
    /**
     * Stays true until document types load successfully; after that, Cancel reuses docVariants
     * instead of fetching again.
     */
    private var flag = true
    /**
     * Maps document type names to ids; name lookups return null while it is empty.
     */
    private var docVariants: List<LabelItem> = emptyList()
    /**
     * Makes TextEntered start a search only once; no code here sets it back to true.
     */
    private var needRetrySearch = true

    override fun createInitialState(): WhomListViewState {
        return WhomListViewState.Empty
    }

    override fun handleAction(action: WhomListAction) {
        when (action) {
            is WhomListAction.DocumentTypeSelected -> {
                // Matches by display text, so a name not in the loaded list gives a null id.
                val docTypeId: Int? = docVariants.find { it.text == action.docTypeName }?.resId
                val docsToFill: Map<PassportField, Boolean> = fieldSelection(docTypeId)
                setEffect { WhomListEffect.SelectionsUpdated(docsToFill) }
            }

            is WhomListAction.AddressSelected -> {
                getAddressList(action.address)
            }

            // Shows a loading state, then fetches document types until one fetch succeeds; later
            // calls only publish the cached list.
            WhomListAction.Cancel -> {
                if (flag) {
                    viewModelScope.launch {
                        setState {
                            return@setState WhomListViewState.Initial
                        }
                        // Each ApiResult branch either publishes the loaded list or falls back to
                        // the Empty state with an effect.
                        when (val result = identityUseCase.fetchDocTypes()) {

                            is ApiResult.Loading -> {
                                setState {
                                    return@setState WhomListViewState.Empty
                                }
                                setEffect { WhomListEffect.Cleared }
                            }

                            is ApiResult.Success -> {
                                val data = result.data?.list
                                if (data != null) {

                                    // Ids arrive as strings; a null or non-numeric id becomes 0,
                                    // so "12" gives 12 and "A1" gives 0.
                                    val list: List<LabelItem> = data.map {
                                        val item = try {
                                            it?.id?.toInt() ?: 0
                                        } catch (e: NumberFormatException) {
                                            e.printStackTrace()
                                            0
                                        }
                                        LabelItem(item, it?.name)
                                    }
                                    docVariants = list
                                    // Writes the resolved name into the stored details object
                                    // itself, so the form shows the saved type by name.
                                    val userIdentityData = claimHolder.personalDetails
                                    val name =
                                        docVariants.find { it -> it.resId == userIdentityData.docTypeId }
                                    userIdentityData.docTypeName = name?.text.orEmpty()
                                    flag = false
                                    publishIdentityState(userIdentityData)
                                } else {
                                    failCheckDocType()
                                }
                            }

                            is ApiResult.HttpError, is ApiResult.Failure -> {
                                failCheckDocType()
                            }

                            is ApiResult.Idle -> {
                                setEffect { WhomListEffect.Loaded }
                                setState {
                                    return@setState WhomListViewState.Empty
                                }
                            }
                        }
                    }
                } else {
                    // Passes null details but still sends the field selections and the type names.
                    publishIdentityState(null)
                }
            }

            is WhomListAction.ItemSelected -> {
                val item = action.item
                // An address typed by hand and not picked from the latest suggestions is not
                // checked; the UI only gets Refreshed.
                if (item.address in citiesSearchData) {
                    val docTypeId = docVariants.find { it.text == item.docTypeName }?.resId
                    item.docTypeId = docTypeId

                    // Builds either ValidationErrors or ValidationOk; a missing document type name
                    // stops all other checks.
                    val errors: Any =
                        if (item.docTypeName.isEmpty()) {
                            ValidationErrors(docTypeError = true)
                        } else {
                            val numberError = when {
                                item.number.isNullOrEmpty() -> R.string.card_field_required
                                // The length is tested against CardLimits.passwordLengthRange; a
                                // null number never reaches this line because of the check above
                                // it.
                                item.number.toString().length !in CardLimits.passwordLengthRange -> R.string.card_document_number_error
                                else -> null
                            }
                            val departmentCodeError = when {
                                item.departmentCode.isNullOrEmpty() -> R.string.card_field_required
                                // Any code of 7 or more characters passes, for example "123-456";
                                // "123-45" fails.
                                item.departmentCode.toString().length < 7 -> R.string.card_document_number_error
                                else -> null
                            }
                            val docsToFill = fieldSelection(item.docTypeId)
                            // Flags a field only when this document type requires it and its value
                            // is empty or invalid, so fields that are not required never raise an
                            // error.
                            val errorsToShow = docsToFill.mapNotNull { entry ->
                                val toBeChecked = entry.value
                                    when (entry.key) {
                                        PassportField.SERIES -> PassportField.SERIES to (toBeChecked && item.series.isNullOrEmpty())
                                        PassportField.NUMBER -> PassportField.NUMBER to (toBeChecked && numberError != null)
                                        PassportField.DATE -> PassportField.DATE to (toBeChecked && item.date.isNullOrEmpty())
                                        PassportField.DEPARTMENT_CODE -> PassportField.DEPARTMENT_CODE to (toBeChecked && departmentCodeError != null)
                                        PassportField.DEPARTMENT_NAME -> PassportField.DEPARTMENT_NAME to (toBeChecked && item.department.isNullOrEmpty())
                                        PassportField.BIRTH_PLACE -> PassportField.BIRTH_PLACE to (toBeChecked && item.birthPlace.isNullOrEmpty())
                                        PassportField.ADDRESS -> PassportField.ADDRESS to (toBeChecked && item.address.isNullOrEmpty())
                                    }
                            }.toMap()
                            // Once any flag is set, number and departmentCode carry their computed
                            // message ids even if this document type does not require them.
                            if (errorsToShow.containsValue(true)) {
                                ValidationErrors(
                                    series = errorsToShow[PassportField.SERIES] ?: false,
                                    number = numberError,
                                    date = errorsToShow[PassportField.DATE] ?: false,
                                    department = errorsToShow[PassportField.DEPARTMENT_NAME]
                                        ?: false,
                                    departmentCode = departmentCodeError,
                                    birthPlace = errorsToShow[PassportField.BIRTH_PLACE]
                                        ?: false,
                                    address = errorsToShow[PassportField.ADDRESS] ?: false
                                )
                            } else {
                                ValidationOk
                            }
                        }
                    when (errors) {
                        is ValidationErrors -> {
                            setEffect { WhomListEffect.Failure(errors) }
                        }

                        is ValidationOk -> {
                            // Only fully valid details reach the store.
                            claimHolder.applyState(item)
                            setEffect { WhomListEffect.Done }
                        }
                    }
                } else {
                    setEffect { WhomListEffect.Refreshed }
                }
            }

            is WhomListAction.TextEntered -> {
                if (needRetrySearch) {
                    needRetrySearch = false
                    getAddressList(action.name.orEmpty())
                }
            }
        }
    }

    private fun publishIdentityState(userIdentityData: PersonalDetails?) {
        // Field selections come from the stored docTypeId, not from the argument, so the null
        // argument path still gets them.
        val claim = claimHolder.personalDetails
        val selections = fieldSelection(claim.docTypeId)
        // Types without a display name are left out of the choices.
        val names = docVariants.mapNotNull {
            it.text
        }
        setState { WhomListViewState.Loaded(userIdentityData, selections, names) }
    }

    private fun failCheckDocType() {
        // A failed load leaves flag true, so the next Cancel tries again.
        setState { WhomListViewState.Empty }
        setEffect { WhomListEffect.Loading }
    }

    private fun getAddressList(address: String) {
        // Cancelling before launching means only the newest query can finish.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // wait for the user to stop typing before querying
            delay(300L)
            when (val result = daDataUseCase.searchCompany(address)) {
                is ApiResult.Success -> {
                    val cities = result.data?.list
                    if (cities != null) {
                        // Drops null entries and copies them into a new list before sharing.
                        val clone = ArrayList(cities.filterNotNull())
                        // Checks that no newer query has cancelled this one; the list is stored
                        // only after the UI receives it.
                        if (isActive) {
                            addressChannel.send(clone)
                            citiesSearchData = clone
                        }
                    }
                }

                is ApiResult.Idle -> {
                    // An idle result clears the screen state the same way as an idle document-type
                    // fetch.
                    setEffect { WhomListEffect.Loaded }
                    setState { WhomListViewState.Empty }
                }

                else -> {}
            }
        }
    }

}
