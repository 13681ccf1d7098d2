/*
 * Card lookups by card number string, each a suspend call that returns an ApiResult.
 */
package card.management.repository

import network.result.ApiResult
import ru.valvaro.android.feature_card_management.domain.entity.card_new.CardCheckResponse
import ru.valvaro.android.feature_card_management.domain.entity.card_new.claim_info.CardInfo

interface CardDataSource{
    suspend fun fetchCardInfo(cardNumber: String): ApiResult<CardInfo>
    suspend fun checkCard(cardNumber: String): ApiResult<CardCheckResponse>

}
