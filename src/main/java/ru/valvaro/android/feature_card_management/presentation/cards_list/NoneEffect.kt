/*
 * Builds an effect that yields ShowCardsEmpty every time it is invoked.
 */
package ru.valvaro.android.feature_card_management.presentation.cards_list

internal object NoneEffect : () -> CardListEffect {
    override fun invoke(): CardListEffect =
        CardListEffect.ShowCardsEmpty
}
