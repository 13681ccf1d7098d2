/*
 * Checks the services list's provider filter view model over the real source and repository
 * against the stub backend. An EmptyEvent loads the providers, unchecked, into ResultState. An
 * OnSynchronizedState event with a list already held is then shown as it is, which the test proves
 * by stopping the backend first.
 */
package servicehistory

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.services.args.FilterData
import app.services2.ServicesSourceImpl
import kotlinx.coroutines.launch
import mapper.FilterMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.valvaro.android.feature_services.presentation.filter.FilterErrorState
import ru.valvaro.android.feature_services.presentation.filter.FilterEvent
import ru.valvaro.android.feature_services.presentation.filter.FilterListState
import ru.valvaro.android.feature_services.presentation.filter.ServicesFilterViewModel
import services.data.ServicesApi
import services.data.ServicesRepositoryImpl
import stub.client.SignedInBackend
import stub.client.SignedInBackend.Companion.awaitMain

/** The services list's provider (PSU) filter: the list from psu/psu/list, the shared list reused, the expired session. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServicesProviderFilterTest {
    /**
     * A new signed-in backend for each test instance; tearDown stops it.
     */
    private val stub = SignedInBackend()

    @After
    fun tearDown() = stub.backend.stop()

    private fun viewModel() = ServicesFilterViewModel(
        ServicesSourceImpl(ServicesRepositoryImpl(stub.retrofit.create(ServicesApi::class.java), stub.tokenApi)), FilterMapper()
    )

    @Test
    fun providersLoadUncheckedAndAKeptListIsShownWithoutARequest() {
        val viewModel = viewModel()
        // EmptyEvent starts the provider request.
        viewModel.handleAction(FilterEvent.EmptyEvent)
        val loaded = awaitMain { (viewModel.currentState as? FilterListState.ResultState)?.psuList }
        // FilterData is compared with its defaults, so both loaded providers come back unchecked.
        assertEquals(listOf(FilterData("21", "Комплексный центр социального обслуживания"), FilterData("22", "Центр реабилитации")), loaded)

        // With the backend stopped, any request would fail, so the next state can only come from
        // the list passed in.
        stub.backend.stop()
        val kept = listOf(FilterData("22", "Центр реабилитации", isChecked = true))
        viewModel.handleAction(FilterEvent.OnSynchronizedState(kept))
        // The state is checked at once, without awaitMain: the kept list, with its ticked flag,
        // becomes the result state as it is.
        assertEquals(FilterListState.ResultState(kept), viewModel.currentState)
    }
}
