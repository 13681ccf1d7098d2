package auth

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.session.AuthSessionImpl
import app.auth.session.TokenStoreImpl
import app.logout.LogoutRepositoryImpl
import app.logout.LogoutSecureApi
import app.network.api.TokenApi
import app.network.api.UserService
import app.settings.PrefsStorage
import card.holder.HolderType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import ru.valvaro.android.core.CipherUtils
import ru.valvaro.android.feature_auth.presentation.esia.AuthEsiaEffect
import ru.valvaro.android.feature_auth.presentation.esia.EsiaAuthStore
import ru.valvaro.android.feature_auth.presentation.esia.getEsiaLink
import ru.valvaro.android.feature_auth.presentation.esia_web.AuthJalvoRoViewModel
import ru.valvaro.android.feature_auth.presentation.esia_web.JalvoRoAction
import ru.valvaro.android.feature_auth.presentation.esia_web.JalvoRoEffect
import ru.valvaro.android.feature_auth.presentation.login.AuthLoginAction
import ru.valvaro.android.feature_auth.presentation.login.AuthLoginEffect
import ru.valvaro.android.feature_auth.presentation.login.AuthLoginState
import ru.valvaro.android.feature_auth.presentation.login.LoginViewModel
import ru.valvaro.android.feature_auth.presentation.login_pin.AuthLoginPinAction
import ru.valvaro.android.feature_auth.presentation.login_pin.AuthLoginPinEffect
import ru.valvaro.android.feature_auth.presentation.login_pin.AuthLoginPinState
import ru.valvaro.android.feature_auth.presentation.login_pin.AuthLoginPinViewModel
import ru.valvaro.android.feature_logout.presentation.logout.LogoutAction
import ru.valvaro.android.feature_logout.presentation.logout.LogoutState
import ru.valvaro.android.feature_logout.presentation.logout.LogoutViewModel
import stub.backend.StubBackend
import java.net.URL

/**
 * Sign-in and sign-out view models against the stub backend (the screens join once the feature
 * components build; see README).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SignInTest {
    private lateinit var backend: StubBackend
    private lateinit var retrofit: Retrofit
    private lateinit var session: AuthSessionImpl
    private lateinit var repo: AuthRepositoryImpl

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        PrefsStorage.preferences = context.getSharedPreferences("ekzh_preferences", Context.MODE_PRIVATE)
        backend = StubBackend.start()
        // the authorization header as app.network.TokenInterceptor sends it
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("authorization", TokenStoreImpl().shortToken).build())
        }.build()
        retrofit = Retrofit.Builder().baseUrl(backend.baseUrl).client(client)
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
        session = AuthSessionImpl(context, TokenStoreImpl())
        repo = AuthRepositoryImpl(retrofit.create(AuthApi::class.java), retrofit.create(TokenApi::class.java), retrofit.create(UserService::class.java))
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun passwordSignInSavesTheSessionAndTokens() {
        val vm = LoginViewModel(repo, session)
        send { vm.sendAction(AuthLoginAction.OnEnterBtnClick("ivanov", "parol123")) }
        // ErrorState is the state the screen moves on to PIN creation from
        await { vm.currentState.takeIf { it == AuthLoginState.ErrorState } }
        assertEquals(HolderType.CARD_HOLDER, session.getState())
        assertTrue(stored("pref_PIN_TOKEN").isNotEmpty())
    }

    @Test
    fun wrongPasswordAndEmptyFields() {
        val vm = LoginViewModel(repo, session)
        send { vm.sendAction(AuthLoginAction.OnEnterBtnClick("ivanov", "wrong")) }
        await { vm.currentState.takeIf { it == AuthLoginState.IdleState } }
        send { vm.sendAction(AuthLoginAction.OnEnterBtnClick("", "x")) }
        assertEquals(AuthLoginState.EmptyDataState(isLoginEmpty = true, isPassEmpty = false), vm.currentState)
    }

    @Test
    fun noConnectionShowsTheConnectionError() {
        val vm = LoginViewModel(repo, session)
        backend.stop()
        val effect = firstOf(vm.effects)
        send { vm.sendAction(AuthLoginAction.OnEnterBtnClick("ivanov", "parol123")) }
        assertEquals(AuthLoginEffect.DismissEffect, await { effect() })
    }

    @Test
    fun pinSignInRenewsTheTokens() {
        PrefsStorage.setPinToken(backend.issueTokens("ivanov").pin)
        val vm = AuthLoginPinViewModel(repo, session)
        send { vm.sendAction(AuthLoginPinAction.Authenticate) }
        await { vm.currentState as? AuthLoginPinState.AuthEvent }
        assertEquals(HolderType.CARD_HOLDER, session.getState())
        assertTrue(TokenStoreImpl().shortToken.isNotEmpty())
    }

    @Test
    fun stalePinTokenAsksToSignInAgain() {
        PrefsStorage.setShortToken("old")
        PrefsStorage.setPinToken("stale")
        val vm = AuthLoginPinViewModel(repo, session)
        val effect = firstOf(vm.effects)
        send { vm.sendAction(AuthLoginPinAction.Authenticate) }
        assertTrue((await { effect() } as AuthLoginPinEffect.Error).needReAuthorization)
    }

    @Test
    fun esiaLinkPageAndCodeExchange() {
        val store = EsiaAuthStore(repo)
        val linkEffect = firstOf(store.effects)
        send { store.getEsiaLink() }
        val link = (await { linkEffect() } as AuthEsiaEffect.NavigateToJalvoRoView).link
        // the sign-in page sends the browser back to ".../login?code=...&state=..."
        val redirect = Regex("href=\"([^\"]+)\"").find(URL(link).readText())!!.groupValues[1]
        val query = redirect.split("code=")[1].split("&state=")
        val vm = AuthJalvoRoViewModel(repo, session)
        val authEffect = firstOf(vm.effects)
        send { vm.sendAction(JalvoRoAction.OnLoginUrlReceived(query[0], query[1])) }
        assertEquals(JalvoRoEffect.Auth(role = 0), await { authEffect() })
        assertTrue(TokenStoreImpl().shortToken.isNotEmpty())
    }

    @Test
    fun signOutEndsTheServerSessionAndLogoutClearsThePin() {
        backend.issueTokens("ivanov").let { TokenStoreImpl().storeTokens(it.short, it.long) }
        PrefsStorage.setPinCodeHash(CipherUtils.sha256("123456"))
        PrefsStorage.preferences!!.edit().putBoolean("pref_BIOMETRIC", true).commit()
        val vm = LogoutViewModel(LogoutRepositoryImpl(retrofit.create(LogoutSecureApi::class.java), retrofit.create(TokenApi::class.java)))
        send { vm.sendAction(LogoutAction.Dismiss) }
        await { vm.currentState.takeIf { it == LogoutState.DoneState } }
        // the server no longer knows the token
        assertEquals(403, (URL("${backend.baseUrl}user").openConnection() as java.net.HttpURLConnection)
            .apply { setRequestProperty("authorization", TokenStoreImpl().shortToken) }.responseCode)
        session.logout()
        assertEquals("", PrefsStorage.getPinCodeHash())
        assertEquals(false, PrefsStorage.preferences!!.getBoolean("pref_BIOMETRIC", true))
    }

    private fun stored(key: String) = CipherUtils.decrypt(PrefsStorage.preferences!!.getString(key, ""))

    /** Runs [block] once the view model's action collector has started on the main looper. */
    private fun send(block: () -> Unit) {
        shadowOf(Looper.getMainLooper()).idle()
        block()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Collects the first value of [flow]; the returned function gives it once it arrived. */
    private fun <T> firstOf(flow: Flow<T>): () -> T? {
        var value: T? = null
        CoroutineScope(Dispatchers.Unconfined).launch { value = flow.first() }
        return { value }
    }

    private fun <T> await(done: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            done()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }
}
