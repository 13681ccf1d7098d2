/*
 * Implements ContractsRepository by passing each call unchanged to ContractRepository.
 * getSubContracts goes to getSubContractList, and getContract goes to getContractsPager.
 */
package contracts2

import kotlinx.coroutines.flow.Flow as f_2
import contracts.ContractRepository
import androidx.paging.PagingData as y1_2
import network.result.ApiResult
import ru.valvaro.android.feature_contract.domain.entity.contract.Contracts
import ru.valvaro.android.feature_contract.domain.entity.contract.SubContractRequest

class ContractsRepositoryImpl(val contractRepository: ContractRepository):ContractsRepository {
	override suspend fun getSubContracts(request: SubContractRequest): ApiResult<List<Contracts>> {
	return contractRepository.getSubContractList(request)
	}

	override suspend fun getContract(id: Int): f_2<y1_2<Contracts>> {
		// The id is passed through without checks. Which contracts the pages hold for that id is
		// up to getContractsPager.
		return contractRepository.getContractsPager(id)
	}

}
