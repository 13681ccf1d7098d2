/*
 * Declares the two suspending operations that connect or disconnect a card.
 */
package app.account

import network.result.ApiResult

interface AccountSource {

    suspend fun disconnectCard(): ApiResult<Void>

    suspend fun connectCard(): ApiResult<Void>

}
