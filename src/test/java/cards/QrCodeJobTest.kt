/*
 * Checks the QR code view model's failure path when its API points at an address with no server.
 * qrCode builds the chain from the outside in: a token issued by the stub backend, a Retrofit
 * QrCodeApi, the data-layer repository wrapped by the app-level QrCodeRepositoryImpl, then the
 * view model. The test starts collecting effects before sending LoadRequested, so the network
 * error effect cannot be emitted before anyone listens.
 */
package cards

import stub.client.SignedInBackend.Companion.awaitMain
import app.network.api.TokenApi
import app.qr.data.QrCodeApi
import app.qrcode.QrCodeRepositoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.valvaro.android.feature_qr_code.presentation.main.QrCodeAction
import ru.valvaro.android.feature_qr_code.presentation.main.QrCodeEffect
import ru.valvaro.android.feature_qr_code.presentation.main.QrCodeState
import ru.valvaro.android.feature_qr_code.presentation.main.QrCodeViewModel
import stub.backend.StubBackend

/** The personal QR code screen's view model without a connection (the screens: CertDiscScreensTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QrCodeJobTest {
    private val backend = StubBackend.start()

    @After
    fun stop() = backend.stop()

    /**
     * url defaults to the running backend; the test passes a loopback port instead.
     */
    private fun qrCode(login: String, url: String = backend.baseUrl): QrCodeViewModel {
        val token = backend.issueTokens(login).short
        val api = retrofitFor(url) { token }.create(QrCodeApi::class.java)
        return QrCodeViewModel(QrCodeRepositoryImpl(app.qr.data.QrCodeRepositoryImpl(api, object : TokenApi {})))
    }

    @Test
    fun aLostConnectionShowsTheErrorView() {
        val offline = qrCode("ivanov", "http://127.0.0.1:1/")
        val effects = effectsOf(offline)
        offline.sendAction(QrCodeAction.LoadRequested)
        // takeIf turns false into null, so the wait continues until an effect has arrived and the
        // state has fallen back to EmptyState.
        awaitMain { (effects.isNotEmpty() && offline.state.value == QrCodeState.EmptyState).takeIf { it } }
        assertEquals(listOf<QrCodeEffect>(QrCodeEffect.ShowNetworkError), effects)
    }
}
