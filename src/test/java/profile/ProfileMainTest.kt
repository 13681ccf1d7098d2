package profile

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.session.AuthSessionImpl
import app.auth.session.TokenStoreImpl
import app.network.api.TokenApi
import app.network.api.UserService
import app.settings.PrefsStorage
import app.user.UserRepositoryImpl
import app.userdata.UserData
import app.userdata.UserMainData
import card.holder.HolderType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import ru.valvaro.android.feature_profile.presentation.main.ProfileMainAction
import ru.valvaro.android.feature_profile.presentation.main.ProfileMainEvent
import ru.valvaro.android.feature_profile.presentation.main.ProfileMainViewModel
import stub.backend.StubBackend

/** The profile menu's view model: the section each row's action opens, and an expired session. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProfileMainTest {
    private val context = ApplicationProvider.getApplicationContext<Context>().also {
        PrefsStorage.preferences = it.getSharedPreferences("ekzh_preferences", Context.MODE_PRIVATE)
    }
    private val session = AuthSessionImpl(context, TokenStoreImpl())

    private fun viewModel(backend: StubBackend): ProfileMainViewModel {
        // the authorization header as app.network.TokenInterceptor sends it
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("authorization", TokenStoreImpl().shortToken).build())
        }.build()
        val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl).client(client)
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
        val repository = ProfileRepositoryImpl(retrofit.create(ProfileApi::class.java), retrofit.create(TokenApi::class.java), retrofit.create(UserService::class.java))
        return ProfileMainViewModel(UserRepositoryImpl(repository), session)
    }

    /** Sends [action] and returns the event it leads to. */
    private fun ProfileMainViewModel.eventOf(action: ProfileMainAction): ProfileMainEvent {
        var event: ProfileMainEvent? = null
        CoroutineScope(Dispatchers.Unconfined).launch { event = effects.first() }
        shadowOf(Looper.getMainLooper()).idle()
        sendAction(action)
        val end = System.currentTimeMillis() + 10_000
        while (event == null) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return event!!
    }

    @Test
    fun eachRowActionOpensItsSection() {
        val backend = StubBackend.start()
        try {
            backend.issueTokens("ivanov").let { TokenStoreImpl().storeTokens(it.short, it.long) }
            val vm = viewModel(backend)
            // Close is the data row, Retry documents, Refresh contacts (app/profile2 listeners)
            assertEquals("Иванов Иван Петрович", (vm.eventOf(ProfileMainAction.Close) as ProfileMainEvent.NavigateToMainData).mainData.fio)
            assertEquals("112-233-445 95", (vm.eventOf(ProfileMainAction.Retry) as ProfileMainEvent.NavigateToDocuments).documents.snils)
            vm.eventOf(ProfileMainAction.Refresh) as ProfileMainEvent.NavigateToContacts
        } finally {
            backend.stop()
        }
    }

    @Test
    fun fictiveHolderNeedsNoRequestAndExpiredSessionIsDismissed() {
        val backend = StubBackend.start()
        try {
            session.setAuthData(UserData(mainData = UserMainData(null, null, null, "Петрова", 2, "Анна", null, null), roleEnum = HolderType.FICTIVE))
            backend.stop() // no request is made: the backend is down
            assertEquals("Петрова Анна ", (viewModel(backend).eventOf(ProfileMainAction.Close) as ProfileMainEvent.NavigateToMainData).mainData.fio)
        } finally {
            backend.stop()
        }
        val other = StubBackend.start()
        try {
            session.setAuthData(UserData(roleEnum = HolderType.CARD_HOLDER))
            TokenStoreImpl().storeTokens("expired", "expired")
            assertEquals(ProfileMainEvent.Dismissed, viewModel(other).eventOf(ProfileMainAction.Open))
        } finally {
            other.stop()
        }
    }
}
