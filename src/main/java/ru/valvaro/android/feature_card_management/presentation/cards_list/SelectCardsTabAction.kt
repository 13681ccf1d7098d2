/*
 * When invoked, reports the fragment's current page to the shared view model as an
 * OnDisconnectDialogBtnClick event.
 */
package ru.valvaro.android.feature_card_management.presentation.cards_list

internal class SelectCardsTabAction(private val fragment: CardsListFragment) : () -> Unit {
    override fun invoke() {
        fragment.sharedViewModel.sendAction(
            CardsListEvent.OnDisconnectDialogBtnClick(
                position = fragment.getCurrentPage()
            )
        )
    }
}
