/*
 * Describes one goods entry: its name plus current and maximum amount and quantity, all nullable
 * strings that must be parsed before any numeric use.
 */
package ru.valvaro.android.feature_certificates.domain.entity.goods

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class GoodsData (
    val currentAmount: String? = null,
    val currentQty: String? = null,
    val goodsName: String? = null,
    val maxAmount: String? = null,
    val maxQty: String? = null
)
