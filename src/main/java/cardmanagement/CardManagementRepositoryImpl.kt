/*
 * Implements CardRepository by forwarding each operation to CardManagementApi, or for the user
 * profile to UserService, and keeps no state beyond the injected services. Every call runs inside
 * handleNetworkRequest, which is an import alias for handleNetworkRequestCounted, so results come
 * back through that wrapper. The calls are independent of each other and need no particular order.
 */
package cardmanagement

import app.network.api.TokenApi
import app.network.api.UserService
import network.handleNetworkRequestCounted as handleNetworkRequest
import network.result.ApiResult
import ru.valvaro.android.feature_card_management.domain.entity.CardFioResponse
import ru.valvaro.android.feature_card_management.domain.entity.card_new.JalteVikRequest
import ru.valvaro.android.feature_card_management.domain.entity.card_new.claim_info.CardInfo
import ru.valvaro.android.feature_card_management.domain.entity.cards_list.CardChangeStatusRequest
import ru.valvaro.android.feature_card_management.domain.entity.cards_list.CardResendRequest

class CardManagementRepositoryImpl(
    private val api: CardManagementApi,
    private val tokenApi: TokenApi,
    private val userApi: UserService
) : CardRepository {

    /**
     * The return type is inferred from the wrapper and the API method, so changing either one
     * changes this override's signature.
     */
    override suspend fun getCardsFlow() = handleNetworkRequest {
        api.getCards()
    }

    override suspend fun getAddressSuggestions(query: String) = handleNetworkRequest {
        api.getAddressSuggestions(query)
    }

    /**
     * This is the only call that goes to UserService instead of CardManagementApi.
     */
    override suspend fun user() = handleNetworkRequest {
        userApi.getUser()
    }

    override suspend fun visibleDocsTypes() = handleNetworkRequest {
        api.getVisibleDocTypes()
    }

    override suspend fun getFmsDepartment(departmentCode: String) = handleNetworkRequest {
        api.getFmsDepartment(departmentCode)
    }

    override suspend fun createJalteVik(
        request: JalteVikRequest
    ) = handleNetworkRequest { api.createJalteVik(request) }

    /**
     * Only the claim ID is sent, and the claim's CardInfo is expected back.
     */
    override suspend fun editJalteVik(claimId: String): ApiResult<CardInfo> {
        return handleNetworkRequest { api.editJalteVik(claimId) }
    }

    override suspend fun checkCardNumber(cardNumber: String) = handleNetworkRequest {
        api.checkCardNumber(cardNumber)
    }

    override suspend fun changeCardStatus(
        request: CardChangeStatusRequest
    ) = handleNetworkRequest { api.changeCardStatus(request) }

    override suspend fun resendCardNumber(
        request: CardResendRequest
    ) = handleNetworkRequest { api.resendCardNumber(request) }

    /**
     * Kotlin's toString on a nullable Int gives the text "null" when id is null, so that string is
     * passed on; an id of 5 becomes "5".
     */
    override suspend fun getChild(id: Int?) = handleNetworkRequest {
        api.getChild(id.toString())
    }

    override suspend fun getFioList(): ApiResult<CardFioResponse> {
        return handleNetworkRequest { api.getFioList() }
    }
}
