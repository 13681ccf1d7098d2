package ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data

/**
 * After an expired session the document form goes back to Empty (its loader), whatever it showed.
 */
object LoadingStateUpdater : (WhomListViewState) -> WhomListViewState {
    override fun invoke(state: WhomListViewState): WhomListViewState = WhomListViewState.Empty
}
