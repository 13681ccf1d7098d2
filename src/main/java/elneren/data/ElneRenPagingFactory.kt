/*
 * Gives Pager a new ElneRenHistoryPagingSource on each call, as Paging needs after every
 * invalidation, built from the fixed request and the repository's API clients.
 */
package elneren.data

import ru.valvaro.android.feature_social_tpass.domain.entity.ElneRenHistoryRequest

/**
 * Фабрика для создания PagingSource
 */
class ElneRenPagingFactory(
    val request: ElneRenHistoryRequest,
    val repository: ElneRenRepositoryImpl
) : () -> ElneRenHistoryPagingSource {
    override fun invoke(): ElneRenHistoryPagingSource {
        return ElneRenHistoryPagingSource(request, repository.socialTPassApi, repository.tokenApi)
    }
}
