/*
 * Passes each lookup straight through to CardRepository, adding no mapping, caching or error
 * handling of its own.
 */
package card.management.repository

import cardmanagement.CardRepository
import network.result.ApiResult
import ru.valvaro.android.feature_card_management.domain.entity.card_new.CardCheckResponse
import ru.valvaro.android.feature_card_management.domain.entity.card_new.claim_info.CardInfo

class CardDataSourceImpl(
    private val repository: CardRepository
): CardDataSource{
    override suspend fun fetchCardInfo(cardNumber: String): ApiResult<CardInfo> {
        // Card info is fetched through the repository's editJalteVik call with the unchanged card
        // number.
        return repository.editJalteVik(cardNumber)
    }

    /**
     * Returns the repository's ApiResult unchanged, so callers must handle each result kind
     * themselves.
     */
    override suspend fun checkCard(cardNumber: String): ApiResult<CardCheckResponse> {
        return repository.checkCardNumber(cardNumber)
    }
}
