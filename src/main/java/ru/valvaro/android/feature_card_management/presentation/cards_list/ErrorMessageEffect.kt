/*
 * Wraps a possibly null message in a CardResendError effect, which is built only when invoked.
 */
package ru.valvaro.android.feature_card_management.presentation.cards_list

internal class ErrorMessageEffect(
    private val message: String?
) : () -> CardListEffect {
    override fun invoke(): CardListEffect =
        CardListEffect.CardResendError(message = message)
}
