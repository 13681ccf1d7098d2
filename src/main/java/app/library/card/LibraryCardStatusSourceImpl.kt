/*
 * Fulfils LibraryCardStatusSource by delegating to the repository's getConnectStatus call and
 * returning its ApiResult unchanged, so handling success and errors is left to the caller.
 */
package app.library.card

import libraryCard.data.LibraryCardRepository
import network.result.ApiResult
import ru.valvaro.android.feature_library_card.domain.entity.status.LibraryCardStatusResponse

class LibraryCardStatusSourceImpl(
    private val repository: LibraryCardRepository
) : LibraryCardStatusSource {
    override suspend fun fetchStatus(): ApiResult<LibraryCardStatusResponse> {
        return repository.getConnectStatus()
    }
}
