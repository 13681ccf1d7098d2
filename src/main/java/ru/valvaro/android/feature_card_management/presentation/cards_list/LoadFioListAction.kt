/*
 * Loads the FIO list for the card list screen and turns the API result into a screen state plus a
 * one-off effect.
 */
package ru.valvaro.android.feature_card_management.presentation.cards_list

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.valvaro.android.feature_card_management.domain.entity.CardFioResponse
import card.holder.HolderType
import network.result.ApiResult

internal suspend fun CardListViewModel.loadFioListAction() {
    // Without cards there is no FIO list to load: card holders reload their user data instead
    if (cards.isEmpty()) {
        // Card holders reload user data in a separate coroutine, so this function returns before
        // that load finishes.
        if (sessionHolder.isInState(HolderType.CARD_HOLDER)) {
            viewModelScope.launch {
                loadUserDataAction()
            }
        } else {
            // Other sessions refresh the claim holder from the stored auth data, go Idle and show
            // the empty-cards effect.
            claimHolder.updateFromUser(sessionHolder.getAuthData())
            updateState { CardListState.Idle }
            viewModelScope.launch {
                sendEffect {CardListEffect.ShowCardsEmpty }
            }
        }
        return
    }

    updateState { CardListState.Loading }
    // Each ApiResult variant maps to a screen outcome. Non-null data that is not a CardFioResponse
    // makes the cast throw.
    when (val result = getFioListUseCase.repository.getFioList()) {
        is ApiResult.Success -> {
            val fioListResponse = result.data as CardFioResponse?
            if (fioListResponse != null) {
                // A null or empty list moves the screen to Idle and reports a failed active card
                // check.
                if (fioListResponse.fioList.isNullOrEmpty()) {
                    updateState(SetContentState)
                    viewModelScope.launch {
                        sendEffect {
                            CardListEffect.FailedActiveCardCheck()
                        }
                    }
                } else {
                    // Only the effect is sent in this branch, so the state stays Loading as set
                    // above.
                    viewModelScope.launch {
                        sendEffect {
                            CardListEffect.ShowFioList(list = fioListResponse)
                        }
                    }
                }
            } else showError(null)
        }
        is ApiResult.HttpError -> showError(result.error)
        is ApiResult.Loading -> showNoInternet()
        is ApiResult.Failure -> showError(null)
        is ApiResult.Idle -> showNoCards()
    }
}
