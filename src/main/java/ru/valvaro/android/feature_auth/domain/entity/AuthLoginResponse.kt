/*
 * Holds a login response decoded with kotlinx serialization, bundling profile sections, login,
 * role and tokens.
 */
package ru.valvaro.android.feature_auth.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import ru.valvaro.android.core_network.token.TokensResponse

@Keep
@Serializable
data class AuthLoginResponse(
    val contacts: AuthContactsData? = null,
    val document: AuthDocumentData? = null,
    val mainData: AuthMainData? = null,
    val cards: List<AuthCardsData>? = null,
    val login: String? = null,
    val tokens: TokensResponse? = null,
    val roleCode: Int? = null,
    val roleName: String? = null,
    val isYanaoResident: Boolean? = null
)
