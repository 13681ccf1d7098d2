/*
 * Declares the suspend operations for card data: loading the card list and the user, changing a
 * card's status, and resending a card, each returning an ApiResult. resendCardNumber is the only
 * member with a body; it builds a resend request from a card entry and passes it to resendCard.
 */
package app.cards.data

import app.carddata.CardEntry
import network.result.ApiResult
import ru.valvaro.android.core_network.model.user.UserResponse
import ru.valvaro.android.feature_card_management.domain.entity.cards_list.CardChangeStatusRequest
import ru.valvaro.android.feature_card_management.domain.entity.cards_list.CardResendRequest
import ru.valvaro.android.feature_card_management.domain.entity.cards_list.CardsListResponse
import ru.valvaro.android.feature_card_management.domain.entity.card_new.claim_info.CardInfo

interface CardsDataSource {
    suspend fun getCards(): ApiResult<CardsListResponse>
    suspend fun getUser(): ApiResult<UserResponse>
    suspend fun changeCardStatus(request: CardChangeStatusRequest): ApiResult<Void>
    /**
     * The default resendCardNumber fills the request's qrData from the entry's title and
     * cardNumber from newCardNumber, then calls this method, so implementations supply only this
     * one.
     */
    suspend fun resendCard(requestBody: CardResendRequest): ApiResult<Void>

    /**
     * Asks for a new card number for the card (its QR data) the entry shows.
     */
    suspend fun resendCardNumber(card: CardEntry, phone: String, newCardNumber: String): ApiResult<Void> =
        resendCard(CardResendRequest(CardInfo(qrData = card.title, cardNumber = newCardNumber)))
}
