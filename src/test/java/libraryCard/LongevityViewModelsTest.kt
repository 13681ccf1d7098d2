/*
 * Tests the longevity programme's view models directly under Robolectric against a signed-in stub
 * backend, without any screen. Every view model gets a data source over one shared
 * LongevityRepositoryImpl, which is built from a Retrofit LongevityApi and the stub's token API.
 * Each test sends actions or events and polls currentState or collected effects with awaitMain
 * until the expected value appears. The server's programme state carries over between steps within
 * a test, so the order of connects and disconnects decides what the server accepts.
 */
package libraryCard

import android.app.Application
import app.longevity.LongevityApi
import app.longevity.LongevityRepositoryImpl
import app.longevity2.LongevityDataSourceImpl
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import longevity.LongevityHistorySourceImpl
import longevity3.LongevityStatusChangeSourceImpl
import network.result.ApiResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.valvaro.android.feature_longevity.presentation.connect.ConnectEvent
import ru.valvaro.android.feature_longevity.presentation.connect.LongevityConnectViewModel
import ru.valvaro.android.feature_longevity.presentation.connect.SendState
import ru.valvaro.android.feature_longevity.presentation.disconnect.LorvaTroAction
import ru.valvaro.android.feature_longevity.presentation.main.LongevityHistoryViewModel
import ru.valvaro.android.feature_longevity.presentation.main.LongevityMainEffect
import ru.valvaro.android.feature_longevity.presentation.main.LongevityMainEvent
import ru.valvaro.android.feature_longevity.presentation.main.LongevityMainState
import ru.valvaro.android.feature_longevity.presentation.disconnect.LorvaTroState
import ru.valvaro.android.feature_longevity.presentation.disconnect.LorvaTroViewModel
import stub.client.SignedInBackend
import stub.client.SignedInBackend.Companion.awaitMain

/** The longevity programme's status, connect and disconnect view models, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LongevityViewModelsTest {
    private val stub = SignedInBackend()
    /**
     * All view models in a test share this repository, so a status change made through one source
     * is seen by the others.
     */
    private val repository = LongevityRepositoryImpl(stub.retrofit.create(LongevityApi::class.java), stub.tokenApi)

    @After
    fun tearDown() = stub.backend.stop()

    @Test
    fun reasonsLoadAndTheChosenReasonIsSent() {
        val viewModel = LorvaTroViewModel(LongevityDataSourceImpl(repository))
        viewModel.sendAction(LorvaTroAction.OnStartAction)
        // Polls until the state becomes Reasons; the loaded reasons have ids 11, 12 and 13.
        val reasons = awaitMain { (viewModel.currentState as? LorvaTroState.Reasons)?.reasons }
        assertEquals(listOf(11, 12, 13), reasons.map { it.id })
        // Not connected yet: the server refuses (418), which ends in a failed result
        viewModel.sendAction(LorvaTroAction.OnSendClicked(12))
        assertEquals(LorvaTroState.SendResult(false), awaitMain { viewModel.currentState as? LorvaTroState.SendResult })

        // Connects the user directly through the status-change source, so that the next disconnect
        // request is accepted.
        runBlocking { LongevityStatusChangeSourceImpl(repository).changeStatus() }
        viewModel.sendAction(LorvaTroAction.OnSendClicked(12))
        // Waits for SendResult(true) itself, because right after the send the current state may
        // still be the earlier SendResult(false).
        assertEquals(LorvaTroState.SendResult(true), awaitMain { viewModel.currentState.takeIf { it == LorvaTroState.SendResult(true) } })
        // The history's first entry is the newest, and it carries the comment of reason 12 that
        // was just sent.
        val last = (runBlocking { repository.getHistory() } as ApiResult.Success).data.list!!.first()
        assertEquals("Нет времени", last.comment)
    }

    @Test
    fun statusIsTheNewestHistoryEntryAndAnExpiredSessionEndsTheSession() {
        val viewModel = LongevityHistoryViewModel(LongevityHistorySourceImpl(repository))
        viewModel.sendAction(LongevityMainEvent.LoadStatus)
        val loaded = awaitMain { viewModel.currentState as? LongevityMainState.ConnectStatus }
        // The loaded state carries status code 4 and a history of 2 entries.
        assertEquals(4 to 2, loaded.status?.statusCode to loaded.history?.size)

        stub.backend.expireSessions()
        val effects = mutableListOf<LongevityMainEffect>()
        // Collection starts before the event is sent, so the effect is caught when it is emitted.
        viewModel.viewModelScope.launch { viewModel.effects.collect { effects += it } }
        viewModel.sendAction(LongevityMainEvent.LoadStatus)
        // An expired session (Idle) sends the effect the screen answers with logout and the auth-expired dialog
        assertEquals(LongevityMainEffect.ConnectingEffect, awaitMain { effects.firstOrNull() })
        assertEquals(LongevityMainState.DisconnectedState, viewModel.currentState)
    }

    @Test
    fun connectSucceedsThenARepeatIsRefused() {
        val viewModel = LongevityConnectViewModel(LongevityStatusChangeSourceImpl(repository))
        viewModel.sendAction(ConnectEvent.Retry)
        // The first Retry sends the connect request; the user is not connected yet, so it
        // succeeds.
        assertEquals(SendState.SendResult(true), awaitMain { viewModel.currentState as? SendState.SendResult })
        // Already connected: 418 ends as an unsuccessful result, not an error
        viewModel.sendAction(ConnectEvent.Retry)
        // Waits for SendResult(false) itself, because the earlier SendResult(true) may still be
        // current right after the second Retry.
        assertEquals(SendState.SendResult(false), awaitMain { viewModel.currentState.takeIf { it == SendState.SendResult(false) } })
    }
}
