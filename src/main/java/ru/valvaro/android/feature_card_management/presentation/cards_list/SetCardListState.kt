/*
 * Reducer that replaces any current state with SuccessGetCards, holding the card list given at
 * construction.
 */
package ru.valvaro.android.feature_card_management.presentation.cards_list

import app.carddata.CardImageData

internal class SetCardListState(private val cardList: List<CardImageData>)
    : (CardListState) -> CardListState {
    override fun invoke(currentState: CardListState): CardListState =
        CardListState.SuccessGetCards(list = cardList)
}
