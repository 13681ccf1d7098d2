/*
 * Implements ContractRepository on top of ContractApi. The contract list is exposed as a Paging
 * flow backed by ContractsPagingSource, and sub-contract calls are wrapped into ApiResult by
 * handleNetworkRequestCounted.
 */
package contracts

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.network.api.TokenApi
import network.handleNetworkRequestCounted
import kotlinx.coroutines.flow.Flow
import network.result.ApiResult
import ru.valvaro.android.feature_contract.domain.entity.contract.Contracts
import ru.valvaro.android.feature_contract.domain.entity.contract.SubContractRequest

class ContractRepositoryImpl(
    private val contractApi: ContractApi,
    private val tokenApi: TokenApi
) : ContractRepository {


    override fun getContractsPager(contractId: Int): Flow<PagingData<Contracts>> {
        // The page size of 20 matches the fixed offset step of 20 in ContractsPagingSource. The
        // factory builds a fresh source each time Paging asks for one, for example after
        // invalidation.
        return Pager(PagingConfig(20)) {
            ContractsPagingSource(
                contractId,
                contractApi,
                tokenApi
            )
        }.flow
    }

    override suspend fun getSubContractList(request: SubContractRequest): ApiResult<List<Contracts>> {
        return handleNetworkRequestCounted { contractApi.getSubContracts(request) }
    }

}
