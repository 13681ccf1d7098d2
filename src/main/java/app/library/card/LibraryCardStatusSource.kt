/*
 * Declares a single suspend call that fetches the library card's connection status wrapped in
 * ApiResult.
 */
package app.library.card

import network.result.ApiResult
import ru.valvaro.android.feature_library_card.domain.entity.status.LibraryCardStatusResponse

interface LibraryCardStatusSource {
    suspend fun fetchStatus(): ApiResult<LibraryCardStatusResponse>
}
