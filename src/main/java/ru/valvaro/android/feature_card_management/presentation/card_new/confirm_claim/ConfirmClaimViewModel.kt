package ru.valvaro.android.feature_card_management.presentation.card_new.confirm_claim

import app.jaltevik.ConfirmClaimEvent
import app.ui.base.BaseViewModel
import dadata.DaDataSource
import user.form.UserFormStore

class ConfirmClaimViewModel(
    private val daDataUseCase: DaDataSource,
    private val claimHolder: UserFormStore,
) : BaseViewModel<ConfirmClaimState, ConfirmClaimAction, ConfirmClaimEvent>() {

    override fun createInitialState(): ConfirmClaimState = ConfirmClaimState.Idle

    override fun handleAction(action: ConfirmClaimAction) {
        when (action) {
            is ConfirmClaimAction.Confirm -> {
                // Reset to Idle first, so observers see Idle before the new Loaded state.
                updateState(ResetStateReducer)
                val userInfo = claimHolder.userBaseInfo
                // Surname comes first, then first name, then middle name, separated by single
                // spaces.
                val name = "${userInfo.lastName} ${userInfo.firstName} ${userInfo.middleName}"
                for (part in listOf(userInfo.lastName, userInfo.firstName, userInfo.middleName)) {
                }
                val number = claimHolder.cardInfo.cardNumber
                // Group the card number digits by four, separated by spaces
                val formattedNumber = buildString {
                    for (index in number.indices) {
                        // A space goes before every fourth digit except the first, so
                        // "1234567890123456" becomes "1234 5678 9012 3456", and an empty number
                        // stays empty.
                        if (index > 0 && index % 4 == 0) {
                            append(' ')
                        }
                        append(number[index])
                    }
                }
                updateState(LoadedStateReducer(formattedNumber, name))
            }
            is ConfirmClaimAction.Dismiss -> sendEffect(effect = ConfirmClaimEvent.AddCardRequested)
        }
    }
}
