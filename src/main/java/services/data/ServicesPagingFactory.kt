/*
 * Gives Pager a new ServicesPagingSource on each call, built from the fixed request and the
 * repository's api and tokenApi.
 */
package services.data

import ru.valvaro.android.feature_services.domain.entity.ServicesListRequest

/**
 * Фабрика для создания PagingSource
 */
class ServicesPagingFactory(
    val request: ServicesListRequest,
    val repository: ServicesRepositoryImpl
) : () -> ServicesPagingSource {
    override fun invoke(): ServicesPagingSource {
        return ServicesPagingSource(request, repository.api, repository.tokenApi)
    }
}
