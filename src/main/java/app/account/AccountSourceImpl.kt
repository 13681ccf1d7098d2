/*
 * Implements AccountSource by passing each call straight to LibraryCardRepository and returning
 * its ApiResult unchanged.
 */
package app.account

import libraryCard.data.LibraryCardRepository
import network.result.ApiResult

class AccountSourceImpl(
    private val repository: LibraryCardRepository
) : AccountSource {

    override suspend fun disconnectCard(): ApiResult<Void> =
        repository.disconnectCard()

    override suspend fun connectCard(): ApiResult<Void> =
        repository.connectCard()

}
