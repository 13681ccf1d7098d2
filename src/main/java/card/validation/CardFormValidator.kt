/*
 * Checks the card form and returns IdleAction when both fields pass. Otherwise it returns
 * FieldErrors carrying a string resource for each field, with null for a field that passed.
 */
package card.validation

import ru.valvaro.android.feature_card_management.presentation.card_new.params.CardParamsAction
import ru.valvaro.android.feature_card_management.presentation.card_new.params.CardParamsAction.FieldErrors
import ru.valvaro.android.feature_card_management.presentation.card_new.params.CardParamsAction.IdleAction
import ru.valvaro.android.yanao.R
import user.form.CardInfo2

class CardFormValidator {

    fun validateCardForm(
        holder: CardInfo2
    ): CardParamsAction {
        // An empty number is reported as missing, and anything under 16 characters is too short. A
        // 15-digit number gives card_number_too_short_error, while 16 or more characters pass.
        val cardNumberError = when {
            holder.cardNumber.isEmpty() -> R.string.card_field_required
            holder.cardNumber.length < CardInputConstants.CARD_NUMBER_MIN_VALUE -> {
                R.string.card_number_too_short_error
            }
            else -> null
        }

        val period = holder.cardholder
        val periodError = when {
            // A null value is not checked at all and counts as valid; only an empty string is
            // reported as missing.
            period == null -> null
            period.isEmpty() -> R.string.card_field_required
            // Expects the first two characters to be month digits. For example, "13/25" gives 13 >
            // 12 and is rejected, and so is a text without two leading digits ("1", "ab/25").
            period.length < 2 ||
                (period.substring(0, 2).toIntOrNull() ?: Int.MAX_VALUE) !in 1..CardInputConstants.MONTHS_IN_YEAR ->
                R.string.card_date_error
            else -> null
        }

        return when {
            cardNumberError == null && periodError == null ->
                IdleAction
            else ->
                FieldErrors(cardNumberError, periodError)
        }
    }

    companion object
}
