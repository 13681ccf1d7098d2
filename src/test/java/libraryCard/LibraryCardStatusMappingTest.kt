package libraryCard

import android.app.Application
import app.card.CardHolder
import app.card.ConnectionState
import app.library.card.LibraryCardStatusSource
import network.result.ApiResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.valvaro.android.feature_library_card.domain.entity.history.CardIdentifierData
import ru.valvaro.android.feature_library_card.domain.entity.status.LibraryCardStatusResponse
import ru.valvaro.android.feature_library_card.presentation.main.LibraryCardEvent
import ru.valvaro.android.feature_library_card.presentation.main.LibraryCardMainViewModel
import ru.valvaro.android.feature_library_card.presentation.main.LibraryCardState
import stub.client.SignedInBackend.Companion.awaitMain

/** The library card screen's state for each status and claim the server reports, and for its error codes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryCardStatusMappingTest {
    private val holder = CardHolder("БИБ-1", "9643")

    private fun stateFor(answer: ApiResult<LibraryCardStatusResponse>): ConnectionState {
        val viewModel = LibraryCardMainViewModel(object : LibraryCardStatusSource {
            override suspend fun fetchStatus() = answer
        })
        viewModel.sendAction(LibraryCardEvent.RefreshEvent)
        return awaitMain { (viewModel.currentState as? LibraryCardState.ConnectedState)?.cardState }
    }

    private fun status(label: String, claim: Boolean) = stateFor(
        ApiResult.Success(200, LibraryCardStatusResponse(CardIdentifierData(" 9643 "), label, CardIdentifierData("БИБ-1"), claim))
    )

    @Test
    fun statusesAndClaimsGiveTheirConnectionStates() {
        assertEquals(ConnectionState.ConnectionRequest(holder), status("POSSIBLE_HOLDER", true))
        assertEquals(ConnectionState.Disconnected(holder), status("POSSIBLE_HOLDER", false))
        assertEquals(ConnectionState.DisconnectionRequest(holder), status("ACTIVE_HOLDER", true))
        assertEquals(ConnectionState.Connected(holder), status("EXPIRED_HOLDER", false))
        assertEquals(ConnectionState.Reconnecting, stateFor(ApiResult.HttpError(409, null)))
        assertEquals(ConnectionState.Failed, stateFor(ApiResult.HttpError(410, null)))
        assertEquals(ConnectionState.Idle, stateFor(ApiResult.HttpError(411, null)))
    }
}
