/*
 * Retrofit POST endpoints that list contracts and sub-contracts. Each suspend call returns the raw
 * Response, so callers inspect the status code and body themselves.
 */
package contracts

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import ru.valvaro.android.feature_contract.domain.entity.contract.ContractRequest
import ru.valvaro.android.feature_contract.domain.entity.contract.ContractResponse
import ru.valvaro.android.feature_contract.domain.entity.contract.Contracts
import ru.valvaro.android.feature_contract.domain.entity.contract.SubContractRequest

interface ContractApi {

    /**
     * ContractsPagingSource sends the page size and item offset in the request body.
     */
    @POST("psu/contracts/list")
    suspend fun getContracts(
        @Body
        contractRequest: ContractRequest
    ): Response<ContractResponse>

    @POST("psu/subContracts/list")
    suspend fun getSubContracts(
        @Body
        request: SubContractRequest,
    ): Response<List<Contracts>>

}
