/*
 * Checks the service history filter's value lists, built over the real data source and repository
 * and served by the stub backend. Each load builds a fresh view model for one TypeFilter, sends
 * Load, and waits until the state is ServicesHistory. The last test expires the sessions first and
 * expects the error path instead.
 */
package servicehistory

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import model.ServiceFilterItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.valvaro.android.feature_service_history.presentation.list_filter.FilterAction
import ru.valvaro.android.feature_service_history.presentation.list_filter.FilterEffect
import ru.valvaro.android.feature_service_history.presentation.list_filter.FilterState
import ru.valvaro.android.feature_service_history.presentation.list_filter.ServiceHistoryFilterListViewModel
import ru.valvaro.android.feature_service_history.utils.TypeFilter
import stub.client.SignedInBackend
import stub.client.SignedInBackend.Companion.awaitMain
import valralin.ServiceHistoryDataSourceImpl

/** The service history filter's value lists (executors, services, types) and the expired-session path. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServiceHistoryFilterChoicesTest {
    /**
     * A new signed-in backend for each test instance; tearDown stops it.
     */
    private val stub = SignedInBackend()

    @After
    fun tearDown() = stub.backend.stop()

    /**
     * typeFilter is set in apply, before the caller sends any action.
     */
    private fun listViewModel(type: TypeFilter) = ServiceHistoryFilterListViewModel(
        ServiceHistoryDataSourceImpl(ServiceHistoryRepositoryImpl(stub.retrofit.create(ServiceHistoryApi::class.java), stub.tokenApi))
    ).apply { typeFilter = type }

    private fun load(type: TypeFilter): List<ServiceFilterItem> {
        val viewModel = listViewModel(type)
        viewModel.sendAction(FilterAction.Load)
        // Any state other than ServicesHistory yields null, so awaitMain keeps running the looper
        // until the list arrives or 5 s pass.
        return awaitMain { (viewModel.currentState as? FilterState.ServicesHistory)?.services }
    }

    @Test
    fun eachFilterLoadsItsOwnValuesNoneChosen() {
        // Executors are compared by name, services by id (31 to 33), and service types by name.
        assertEquals(listOf("Комплексный центр социального обслуживания", "Центр реабилитации"), load(TypeFilter.EXECUTOR).map { it.name })
        assertEquals(listOf("31", "32", "33"), load(TypeFilter.SERVICE).map { it.id })
        assertEquals(listOf("Социально-бытовые", "Социально-медицинские"), load(TypeFilter.TYPESERVICE).map { it.name })
        // A fresh load has nothing selected.
        assertEquals(false, load(TypeFilter.EXECUTOR).any { it.isSelected })
    }

    @Test
    fun anExpiredSessionEndsInTheErrorStateAndTheSessionEffect() {
        // Sessions are expired before the view model exists, so its first request meets the
        // expired session.
        stub.backend.expireSessions()
        val viewModel = listViewModel(TypeFilter.EXECUTOR)
        val effects = mutableListOf<FilterEffect>()
        viewModel.viewModelScope.launch { viewModel.effects.collect { effects += it } }
        viewModel.sendAction(FilterAction.Load)
        // The first effect is HideLoading, and by then the state is already Error.
        assertEquals(FilterEffect.HideLoading, awaitMain { effects.firstOrNull() })
        assertEquals(FilterState.Error, viewModel.currentState)
    }
}
