/*
 * Inputs the card parameters screen sends its view model: view creation with optional QR data, and
 * form validation.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new.params

import base.BaseAction
import user.form.CardInfo2

sealed interface CardParamsAction2 : BaseAction {
    data class OnViewCreated(val qrData: String?) : CardParamsAction2
    data class OnValidateCardInfo(val cardInfoHolder: CardInfo2) : CardParamsAction2
}
