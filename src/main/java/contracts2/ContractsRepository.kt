/*
 * Declares two contract calls. The first is a one-shot list of sub-contracts wrapped in ApiResult.
 * The second is a paged stream of contracts for an Int id.
 */
package contracts2

import kotlinx.coroutines.flow.Flow as f_2
import androidx.paging.PagingData as y1_2
import network.result.ApiResult
import ru.valvaro.android.feature_contract.domain.entity.contract.Contracts
import ru.valvaro.android.feature_contract.domain.entity.contract.SubContractRequest

interface ContractsRepository {
	suspend fun getSubContracts(request: SubContractRequest): ApiResult<List<Contracts>>
	suspend fun getContract(id: Int): f_2<y1_2<Contracts>>
}
