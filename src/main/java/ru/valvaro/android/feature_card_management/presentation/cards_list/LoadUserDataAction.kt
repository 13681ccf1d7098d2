/*
 * Fetches the current user and stores the mapped result as auth data and in the claim holder. It
 * then sets the screen to Idle and sends an effect.
 */
package ru.valvaro.android.feature_card_management.presentation.cards_list

import ru.valvaro.android.core_network.model.user.UserResponse
import app.user.mapper.toUserInfo
import network.result.ApiResult

internal suspend fun CardListViewModel.loadUserDataAction() {
    updateState { CardListState.Loading }
    when (val result = useCase.getUser()) {
        is ApiResult.Success -> {
            val userResponse = result.data as UserResponse?
            userResponse?.let {
                // The same mapped object goes to both the session and the claim holder before the
                // state reset. Null data falls through to showError(null).
                val userData = toUserInfo(it)
                sessionHolder.setAuthData(userData)
                claimHolder.updateFromUser(userData)
                updateState(ResetFioState)
                sendEffect(NoneEffect)
            } ?: showError(null)
        }
        is ApiResult.HttpError -> showError(result.error)
        is ApiResult.Loading -> showNoInternet()
        is ApiResult.Failure -> showError(null)
        is ApiResult.Idle -> showNoCards()
    }
}
