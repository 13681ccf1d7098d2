/*
 * Holds the screen states the card list view model publishes; only SuccessGetCards carries data,
 * the card images to show.
 */
package ru.valvaro.android.feature_card_management.presentation.cards_list

import base.UiState
import app.carddata.CardImageData

sealed interface CardListState : UiState {
    object Idle : CardListState
    object Loading : CardListState
    object Empty : CardListState
    data class SuccessGetCards(val list: List<CardImageData>) : CardListState
}
