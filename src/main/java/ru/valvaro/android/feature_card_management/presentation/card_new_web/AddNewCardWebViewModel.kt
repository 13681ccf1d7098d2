package ru.valvaro.android.feature_card_management.presentation.card_new_web

import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import jaltevik.JalteVikService
import user.form.UserFormStore
import card.holder.HolderType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import network.result.ApiResult
import ru.valvaro.android.feature_card_management.domain.entity.card_new.JalteVik
import ru.valvaro.android.feature_card_management.domain.entity.card_new.JalteVikRequest
import ru.valvaro.android.feature_card_management.domain.entity.card_new.JalteVikResponse
import ru.valvaro.android.feature_card_management.domain.entity.card_new.claim_info.CardInfo
import ru.valvaro.android.feature_card_management.domain.entity.card_new.claim_info.CardUserBaseInfo
import ru.valvaro.android.feature_card_management.domain.entity.card_new.claim_info.CardUserContacts
import ru.valvaro.android.feature_card_management.domain.entity.card_new.claim_info.CardUserDocument
import app.auth.session.AuthSession
import app.settings.PrefsStorage

/**
 * Builds the new-card claim from the stored form and session data, sends it, and stores the tokens
 * the server returns.
 */
class AddNewCardWebViewModel(
    private val claimUseCase: JalteVikService,
    private val claimHolder: UserFormStore,
    private val sessionHolder: AuthSession
) : BaseViewModel<UiState, FragmentAction, UiState>() {
    /**
     * Kept so a later StartAction can tell whether a send is still running.
     */
    private var sendClaimJob: Job? = null
    var sending = false
    fun initialize() = Unit

    override fun createInitialState(): UiState {
        return UiState.IdleState
    }

    override fun handleAction(action: FragmentAction) {
        when (action) {
            FragmentAction.StopAction -> setState(SetLoadingStateAction)
            FragmentAction.StartAction -> {
                // A claim that is still being sent is not started again
                when {
                    // A null job and a finished or cancelled job both count as not active. The
                    // first StartAction, and any after completion, start a new send.
                    sendClaimJob?.isActive != true -> {
                        sendClaimJob = viewModelScope.launch {
                            setState(SendClaimStateAction)
                            // Every field is read inside the coroutine, so values stored before
                            // StartAction are the ones sent. The email is null when the session
                            // has no contacts.
                            val result = claimUseCase.claimCard(
                                JalteVikRequest(
                                    claim = JalteVik(
                                        cardParams = CardInfo(
                                            qrData = claimHolder.cardInfo.cardType,
                                            dateTo = claimHolder.cardInfo.cardholder,
                                            cardNumber = claimHolder.cardInfo.cardNumber
                                        ),
                                        userBasicInfo = CardUserBaseInfo(
                                            lastName = claimHolder.userBaseInfo.lastName,
                                            firstName = claimHolder.userBaseInfo.firstName,
                                            birthPlace = claimHolder.personalDetails.birthPlace,
                                            oms = claimHolder.userBaseInfo.oms,
                                            gender = claimHolder.userBaseInfo.gender,
                                            middleName = claimHolder.userBaseInfo.middleName,
                                            snils = claimHolder.userBaseInfo.snils,
                                            birthDate = claimHolder.userBaseInfo.birthDate
                                        ),
                                        userDocument = CardUserDocument(
                                            series = claimHolder.personalDetails.series,
                                            number = claimHolder.personalDetails.number,
                                            docType = claimHolder.personalDetails.docType,
                                            issueDate = claimHolder.personalDetails.issueDate,
                                            issuedBy = claimHolder.personalDetails.issuedBy,
                                            issueCode = claimHolder.personalDetails.issueCode,
                                        ),
                                        userContacts = CardUserContacts(
                                            emailAccept = claimHolder.accountDetails.isPrimary,
                                            mobilePhone = claimHolder.accountDetails.cityName,
                                            phone = claimHolder.accountDetails.streetName,
                                            factAddress = claimHolder.accountDetails.regionName,
                                            pushAccept = sessionHolder.getAuthData().contacts?.pushAccept,
                                            regAddress = claimHolder.personalDetails.regAddress,
                                            email = claimHolder.accountDetails.postalCode
                                        )
                                    )
                                )
                            )
                            when (result) {
                                is ApiResult.Failure -> {
                                    setState(SetIdleStateAction)
                                    sendEffect(UiState.ErrorState(null))
                                }
                                is ApiResult.HttpError -> {
                                    // The server description may be null, and ErrorState then
                                    // carries null just as it does for a transport failure.
                                    val message = result.error?.description
                                    setState(SetIdleStateAction)
                                    sendEffect(UiState.ErrorState(message))
                                }
                                is ApiResult.Idle -> {
                                    setState(SetErrorStateAction)
                                    sendEffect(UiState.LoadingState)
                                }
                                is ApiResult.Loading -> {
                                    setState(SetSuccessStateAction)
                                    sendEffect(UiState.IdleState)
                                }
                                is ApiResult.Success -> {
                                    // A null response body still takes this branch, and every
                                    // token then uses the fallback below.
                                    val cardTokens = result.data as JalteVikResponse?
                                    val isEsia = sessionHolder.isInState(HolderType.ESIA)
                                    val tokens = sessionHolder.getTokens()
                                    val authLevel = sessionHolder.getState().code
                                    // A token in the response wins. A missing short or long token
                                    // keeps the session's current one, the first and second of
                                    // getTokens.
                                    val shortToken = cardTokens?.tokens?.short ?: tokens.first
                                    val longToken = cardTokens?.tokens?.long ?: tokens.second
                                    val clsToken = cardTokens?.tokens?.pin ?: ""
                                    PrefsStorage.setPinToken(clsToken)
                                    // Tokens are saved before FinishedState is sent, so whatever
                                    // reacts to that effect already sees the new pair.
                                    sessionHolder.saveTokens(shortToken, longToken)
                                    setState(SetRetryStateAction)
                                    sendEffect(UiState.FinishedState(isEsia, authLevel))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
