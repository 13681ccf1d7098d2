package libraryCard

import android.app.Application
import app.longevity.LongevityApi
import app.longevity.LongevityRepositoryImpl
import app.longevity2.LongevityDataSourceImpl
import kotlinx.coroutines.runBlocking
import longevity3.LongevityStatusChangeSourceImpl
import network.result.ApiResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.valvaro.android.feature_longevity.presentation.disconnect.LorvaTroAction
import ru.valvaro.android.feature_longevity.presentation.disconnect.LorvaTroState
import ru.valvaro.android.feature_longevity.presentation.disconnect.LorvaTroViewModel
import stub.client.SignedInBackend
import stub.client.SignedInBackend.Companion.awaitMain

/** Disconnecting from the longevity programme with a reason, through its view model, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LongevityDisconnectTest {
    private val stub = SignedInBackend()
    private val repository = LongevityRepositoryImpl(stub.retrofit.create(LongevityApi::class.java), stub.tokenApi)

    @After
    fun tearDown() = stub.backend.stop()

    @Test
    fun reasonsLoadAndTheChosenReasonIsSent() {
        val viewModel = LorvaTroViewModel(LongevityDataSourceImpl(repository))
        viewModel.sendAction(LorvaTroAction.OnStartAction)
        val reasons = awaitMain { (viewModel.currentState as? LorvaTroState.Reasons)?.reasons }
        assertEquals(listOf(11, 12, 13), reasons.map { it.id })
        // Not connected yet: the server refuses (418), which ends in a failed result
        viewModel.sendAction(LorvaTroAction.OnSendClicked(12))
        assertEquals(LorvaTroState.SendResult(false), awaitMain { viewModel.currentState as? LorvaTroState.SendResult })

        runBlocking { LongevityStatusChangeSourceImpl(repository).changeStatus() }
        viewModel.sendAction(LorvaTroAction.OnSendClicked(12))
        assertEquals(LorvaTroState.SendResult(true), awaitMain { viewModel.currentState.takeIf { it == LorvaTroState.SendResult(true) } })
        val last = (runBlocking { repository.getHistory() } as ApiResult.Success).data.list!!.first()
        assertEquals("Нет времени", last.comment)
    }
}
