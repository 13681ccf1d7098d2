/*
 * Mirrors CardManagementApi one level up: each suspend call returns an ApiResult rather than a
 * Retrofit Response. Several names differ from the API's, such as getCardsFlow for getCards and
 * visibleDocsTypes for getVisibleDocTypes.
 */
package cardmanagement

import network.result.ApiResult
import ru.valvaro.android.core_network.model.user.UserResponse
import ru.valvaro.android.feature_card_management.domain.entity.CardFioResponse
import ru.valvaro.android.feature_card_management.domain.entity.card_new.CardCheckResponse
import ru.valvaro.android.feature_card_management.domain.entity.card_new.CardsDocTypesResponse
import ru.valvaro.android.feature_card_management.domain.entity.card_new.DaDataListResponse
import ru.valvaro.android.feature_card_management.domain.entity.card_new.JalteVikRequest
import ru.valvaro.android.feature_card_management.domain.entity.card_new.JalteVikResponse
import ru.valvaro.android.feature_card_management.domain.entity.card_new.claim_info.CardInfo
import ru.valvaro.android.feature_card_management.domain.entity.cards_list.CardChangeStatusRequest
import ru.valvaro.android.feature_card_management.domain.entity.cards_list.CardResendRequest
import ru.valvaro.android.feature_card_management.domain.entity.cards_list.CardsListResponse

/**
 * The card management calls as ApiResults (CardManagementRepositoryImpl).
 */
interface CardRepository {
    /**
     * A single suspend call despite its name, not a Flow.
     */
    suspend fun getCardsFlow(): ApiResult<CardsListResponse>
    suspend fun getAddressSuggestions(query: String): ApiResult<DaDataListResponse>
    suspend fun user(): ApiResult<UserResponse>
    suspend fun visibleDocsTypes(): ApiResult<CardsDocTypesResponse>
    suspend fun getFmsDepartment(departmentCode: String): ApiResult<DaDataListResponse>
    suspend fun createJalteVik(request: JalteVikRequest): ApiResult<JalteVikResponse>
    /**
     * claimId is the QR data that the API sends as qrData.
     */
    suspend fun editJalteVik(claimId: String): ApiResult<CardInfo>
    suspend fun checkCardNumber(cardNumber: String): ApiResult<CardCheckResponse>
    /**
     * ApiResult<Void>: only success or failure is of use, with no payload.
     */
    suspend fun changeCardStatus(request: CardChangeStatusRequest): ApiResult<Void>
    suspend fun resendCardNumber(request: CardResendRequest): ApiResult<Void>
    /**
     * Takes Int? while the API's persId parameter is a String.
     */
    suspend fun getChild(id: Int?): ApiResult<UserResponse>
    suspend fun getFioList(): ApiResult<CardFioResponse>
}
