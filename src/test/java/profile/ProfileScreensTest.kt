/*
 * Tests the profile view models without screens, under Robolectric, against a stub backend it
 * starts itself with tokens issued for ivanov. A repository is built over its own OkHttp client
 * and Retrofit instance, and an interceptor adds the stored short token to every request. Each
 * test builds a view model, starts collecting its effects, sends actions with the main looper
 * idled before and after, and then waits for the expected effects. The helpers collect, send and
 * await carry every test, and collection has to start before the first action so that no effect is
 * missed.
 */
package profile

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.session.AuthSessionImpl
import app.auth.session.TokenStoreImpl
import app.network.api.TokenApi
import app.network.api.UserService
import app.profile.recovery.RecoveryEffect
import app.settings.PrefsStorage
import app.ui.base.BaseViewModel
import data.repository.SimpleRequestRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repositories.ProfileRepositoryAccessor
import repositories.ProfileRepositoryHolder
import repositories.ProfileRepositoryProvider
import repositories.RepositoryHolderValidated
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import ru.valvaro.android.feature_profile.domain.entity.ProfileChangeContactsRequest
import ru.valvaro.android.feature_profile.domain.entity.mapped_data.ProfileSettingsEntity
import ru.valvaro.android.feature_profile.presentation.delete.delete_request.DeleteRequestEvent
import ru.valvaro.android.feature_profile.presentation.delete.delete_request.DeleteRequestViewModel
import ru.valvaro.android.feature_profile.presentation.recovery.ProfileRecoveryViewModel
import ru.valvaro.android.feature_profile.presentation.recovery.RecoveryAction
import ru.valvaro.android.feature_profile.presentation.recovery.RecoveryState
import ru.valvaro.android.feature_profile.presentation.settings.ProfileSettingsViewModel
import ru.valvaro.android.feature_profile.presentation.settings.SettingsAction
import ru.valvaro.android.feature_profile.presentation.settings.SettingsEvent
import ru.valvaro.android.feature_profile.presentation.settings.SettingsState
import stub.backend.StubBackend
import stub.client.SignedInBackend

/**
 * The profile screens' view models against the stub backend (the screens join once the profile
 * component builds; see README): settings, representatives, password recovery, profile deletion.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProfileScreensTest {
    /**
     * Property initialisers run top to bottom, so PrefsStorage gets its preferences before the
     * session, the backend tokens and the repository below are built.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>().also {
        PrefsStorage.preferences = it.getSharedPreferences("ekzh_preferences", Context.MODE_PRIVATE)
    }
    private val session = AuthSessionImpl(context, TokenStoreImpl())
    /**
     * Starts the backend and stores ivanov's short and long tokens, so that requests through the
     * repository are authorised until the sessions are expired.
     */
    private val backend = StubBackend.start().also { backend ->
        backend.issueTokens("ivanov").let { TokenStoreImpl().storeTokens(it.short, it.long) }
    }
    /**
     * The shared repository; tests that need a new connection call repository() again.
     */
    private val repository = repository()

    /** The profile repository over a client of its own (no connection shared with earlier calls). */
    private fun repository(): ProfileRepository {
        // the authorization header as app.network.TokenInterceptor sends it
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("authorization", TokenStoreImpl().shortToken).build())
        }.build()
        // Unknown JSON keys are ignored, so extra fields in the backend's answers do not fail
        // decoding.
        val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl).client(client)
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
        return ProfileRepositoryImpl(retrofit.create(ProfileApi::class.java), retrofit.create(TokenApi::class.java), retrofit.create(UserService::class.java))
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun recoveryOnAnExpiredSessionAndWithoutConnection() {
        val vm = ProfileRecoveryViewModel(SimpleRequestRepositoryImpl(repository))
        val effects = collect(vm)
        backend.expireSessions()
        send { vm.sendAction(RecoveryAction.InitAction) }
        assertEquals(RecoveryEffect.AuthExpired, await { effects.firstOrNull() })
        backend.stop()
        // Built after the backend is stopped, with a new client, so that this call fails to
        // connect.
        val offline = ProfileRecoveryViewModel(SimpleRequestRepositoryImpl(repository()))
        val offlineEffects = collect(offline)
        send { offline.sendAction(RecoveryAction.InitAction) }
        // Unauthorized is the connection error (its dialog returns to the settings)
        assertEquals(RecoveryEffect.Unauthorized, await { offlineEffects.firstOrNull() })
        assertEquals(RecoveryState.IdleState, offline.currentState)
    }

    @Test
    fun settingsValidation() {
        PrefsStorage.setPassword("parol123")
        val vm = settings()
        val effects = collect(vm)
        // A bad login fails validation first and gives InvalidLogin.
        send { vm.sendAction(save(login = "bad")) }
        // The old password alone, with the new and confirm fields empty, gives ErrorEmptyField for
        // both.
        send { vm.sendAction(save(old = "parol123")) }
        // The old password differs from the stored "parol123", which gives OldPasswordMismatch.
        send { vm.sendAction(save(old = "wrong", new = "Parol1234", confirm = "Parol1234")) }
        // "password1" is refused by the password rules, which gives ErrorPasswordValidation.
        send { vm.sendAction(save(old = "parol123", new = "password1", confirm = "password1")) }
        // The new password and its confirmation differ, which gives NewPasswordNotConfirmed.
        send { vm.sendAction(save(old = "parol123", new = "Parol1234", confirm = "Parol4321")) }
        // Waits until all five effects have arrived, one for each save action and in the same
        // order.
        await { effects.takeIf { it.size == 5 } }
        assertEquals(listOf(
            SettingsEvent.InvalidLogin,
            SettingsEvent.ErrorEmptyField(password = true, confirmPassword = true),
            SettingsEvent.OldPasswordMismatch,
            SettingsEvent.ErrorPasswordValidation(password = true),
            SettingsEvent.NewPasswordNotConfirmed,
        ), effects)
        // Failed validation leaves the view model in its Data state.
        assertEquals(SettingsState.Data, vm.currentState)
    }

    @Test
    fun deletionScreensOnAnExpiredSession() {
        backend.expireSessions()
        // No action is sent: the expired session surfaces as soon as the view model is built.
        val request = DeleteRequestViewModel(ProfileRepositoryHolder(repository), ProfileRepositoryProvider(repository))
        val effects = collect(request)
        // Loading is the event the screen reads as an expired session (logout and the dialog)
        assertEquals(DeleteRequestEvent.Loading, await { effects.firstOrNull() })
        val settings = settings()
        val settingsEffects = collect(settings)
        send { settings.sendAction(SettingsAction.DeleteAccount) }
        assertEquals(SettingsEvent.NavigateToLogin, await { settingsEffects.firstOrNull() })
    }

    /** The settings view model as the screen seeds it from the profile's settings entity. */
    private fun settings() = ProfileSettingsViewModel(ProfileRepositoryAccessor(repository), RepositoryHolderValidated(repository), session).apply {
        // A sample entity with push on and e-mail off; the settings screen would seed these two
        // fields before any save.
        val entity = ProfileSettingsEntity(true, false, "+79001234567", "+79001234567", "ivanov", "ivanov@example.org")
        profileSettings = entity
        contactsRequest = ProfileChangeContactsRequest(entity.pushAccept, entity.phone, "", "", entity.mobilePhone, entity.login, entity.emailAccept, entity.email)
    }

    private fun save(login: String = "ivanov", old: String = "", new: String = "", confirm: String = "", email: Boolean = false) =
        SettingsAction.SaveSettings(login = login, emailAccept = email, pushAccept = true, oldPassword = old, password = new, passwordConfirm = confirm)

    /** Collects every effect of [vm] from now on. */
    private fun <E> collect(vm: BaseViewModel<*, *, E>): MutableList<E> {
        val list = java.util.Collections.synchronizedList(mutableListOf<E>())
        // The Unconfined dispatcher starts collecting at once on the calling thread, so the
        // collector is registered before this method returns.
        CoroutineScope(Dispatchers.Unconfined).launch { vm.effects.collect { list += it } }
        return list
    }

    private fun send(block: () -> Unit) {
        // Idling the main looper before and after the action runs pending main-thread work, so
        // each action is handled in turn.
        shadowOf(Looper.getMainLooper()).idle()
        block()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Polls on the main thread through SignedInBackend.awaitMain until done returns a non-null
     * value.
     */
    private fun <T> await(done: () -> T?): T = SignedInBackend.awaitMain(done)
}
