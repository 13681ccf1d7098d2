/*
 * Checks the rate and contract-detail view models built over real repository classes, which call
 * the stub backend through SignedInBackend's Retrofit client. Each test starts collecting effects
 * in the view model's scope before it sends an action. awaitMain then runs the main looper until
 * the expected effect or state appears, or fails after 5 s.
 */
package servicehistory

import android.app.Application
import androidx.lifecycle.viewModelScope
import contracts.ContractApi
import contracts.ContractRepositoryImpl
import contracts2.ContractsRepositoryImpl
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.valvaro.android.feature_contract.presentation.details.ContractDetailsViewModel
import ru.valvaro.android.feature_contract.presentation.details.DetailAction
import ru.valvaro.android.feature_contract.presentation.details.DetailEvent
import ru.valvaro.android.feature_contract.presentation.details.DetailState
import ru.valvaro.android.feature_service_history.domain.entity.service_history.ServiceHistoryRateRequest
import ru.valvaro.android.feature_service_history.presentation.rate.RateAction
import ru.valvaro.android.feature_service_history.presentation.rate.RateState
import ru.valvaro.android.feature_service_history.presentation.rate.ServiceHistoryRateViewModel
import services2.ServiceHolder
import stub.client.SignedInBackend
import stub.client.SignedInBackend.Companion.awaitMain

/** The rate and contract-detail view models with their result handlers, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyServicesViewModelsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own backend, signed in as
     * the default login.
     */
    private val stub = SignedInBackend()

    /**
     * Stops the backend so that no server outlives its test.
     */
    @After
    fun tearDown() = stub.backend.stop()

    @Test
    fun ratingSucceedsOnceThenReportsFailure() {
        val repository = ServiceHistoryRepositoryImpl(stub.retrofit.create(ServiceHistoryApi::class.java), stub.tokenApi)
        val viewModel = ServiceHistoryRateViewModel(ServiceHolder(repository))
        val effects = mutableListOf<Any>()
        // The collector starts before the first action, so no effect sent by it is missed.
        viewModel.viewModelScope.launch { viewModel.effects.collect { effects += it } }
        viewModel.sendAction(RateAction.OnRateService(ServiceHistoryRateRequest(2, 4, 5)))
        // The first rating gives NavigateToRateResult(true) as effect 0.
        assertEquals(RateState.NavigateToRateResult(true), awaitMain { effects.firstOrNull() })
        viewModel.sendAction(RateAction.OnRateService(ServiceHistoryRateRequest(2, 4, 5)))
        // The same request again gives NavigateToRateResult(false) as effect 1, which awaitMain
        // waits for by index.
        assertEquals(RateState.NavigateToRateResult(false), awaitMain { effects.getOrNull(1) })
    }

    @Test
    fun subContractsLoadOnceAndAnUnknownContractShowsTheServerMessage() {
        val contracts = ContractsRepositoryImpl(ContractRepositoryImpl(stub.retrofit.create(ContractApi::class.java), stub.tokenApi))
        val viewModel = ContractDetailsViewModel(contracts)
        viewModel.sendAction(DetailAction.LoadSubContracts("K-1"))
        val loaded = awaitMain { viewModel.currentState as? DetailState.SubContracts }
        // K-1 loads one sub-contract, SK-1.
        assertEquals(listOf("SK-1"), loaded.subContracts.map { it.id })
        // After a success further loads are ignored
        viewModel.sendAction(DetailAction.LoadSubContracts("K-9"))
        // Unit is never null, so this returns after a single 100 ms looper slice, giving the K-9
        // load the chance to change the state if it were handled.
        awaitMain { Unit }
        assertEquals(loaded, viewModel.currentState)

        // A fresh view model, because the first one now ignores loads; the unknown K-9 yields the
        // server's message as an Error event while the state stays Loading.
        val other = ContractDetailsViewModel(contracts)
        val effects = mutableListOf<DetailEvent>()
        other.viewModelScope.launch { other.effects.collect { effects += it } }
        other.sendAction(DetailAction.LoadSubContracts("K-9"))
        assertEquals(DetailEvent.Error("Договор не найден"), awaitMain { effects.firstOrNull() })
        assertEquals(DetailState.Loading, other.currentState)
    }
}
