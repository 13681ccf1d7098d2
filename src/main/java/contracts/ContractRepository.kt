/*
 * Contract data access: a paged flow of contracts for one contract id, and a single suspending
 * sub-contract lookup wrapped in ApiResult.
 */
package contracts

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import network.result.ApiResult
import ru.valvaro.android.feature_contract.domain.entity.contract.Contracts
import ru.valvaro.android.feature_contract.domain.entity.contract.SubContractRequest

interface ContractRepository {

    fun getContractsPager(contractId: Int): Flow<PagingData<Contracts>>

    suspend fun getSubContractList(request: SubContractRequest): ApiResult<List<Contracts>>

}
