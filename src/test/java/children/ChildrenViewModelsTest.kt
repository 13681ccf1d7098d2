/*
 * Runs the children view models over the real ChildrenRepositoryImpl, which reaches the stub
 * backend through SignedInBackend's Retrofit instance and token API. Each test creates a view
 * model and starts collecting its effects with effectsOf. It then sends one or more actions and
 * waits on the main thread for the expected effect or state. The wrapper classes adapt the one
 * repository to each view model's constructor. child reads a child straight through the
 * repository, to check what the server kept after a refused save.
 */
package children

import android.app.Application
import app.wrap.CardActionWrapper
import app.wrap.CardRequestWrapper
import app.wrap.CardResponseWrapper
import app.wrap.CardStateWrapper
import child.settings.vm.ChildSettingsValidationResult
import children.data.ChildrenApi
import children.data.ChildrenRepositoryImpl
import children.list.ChildrenListViewModel
import kotlinx.coroutines.runBlocking
import network.result.ApiResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.valvaro.android.feature_children.presentation.child.ChildAction
import ru.valvaro.android.feature_children.presentation.child.ChildEffect
import ru.valvaro.android.feature_children.presentation.child.ChildMenuViewModel
import ru.valvaro.android.feature_children.presentation.children_list.ChildrenListState
import ru.valvaro.android.feature_children.presentation.settings.ChildSettingsAction
import ru.valvaro.android.feature_children.presentation.settings.ChildSettingsViewModel
import ru.valvaro.android.feature_children.presentation.settings.SettingsEvent
import stub.client.SignedInBackend
import stub.client.SignedInBackend.Companion.awaitMain

/**
 * Children's rules and error paths through their view models over the app's repository, against
 * the stub backend: a child not found, login/password validation and a taken login, no child to
 * block, an expired session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChildrenViewModelsTest {
    /**
     * A fresh signed-in stub per test instance; tearDown stops its backend.
     */
    private val stub = SignedInBackend()
    private val repository = ChildrenRepositoryImpl(stub.retrofit.create(ChildrenApi::class.java), stub.tokenApi)

    @After
    fun tearDown() = stub.backend.stop()

    /**
     * Settings takes both a request wrapper and an action wrapper around the same repository.
     */
    private fun settings() = ChildSettingsViewModel(CardRequestWrapper(repository), CardActionWrapper(repository))

    /**
     * Throws if the call did not succeed or returned no data, which fails the test.
     */
    private fun child(id: Int) = (runBlocking { repository.getChild(id) } as ApiResult.Success).data!!

    @Test
    fun menuLoadsTheChildOnceAndShowsServerErrors() {
        val viewModel = ChildMenuViewModel(CardResponseWrapper(repository))
        val effects = cards.effectsOf(viewModel)
        viewModel.sendAction(ChildAction.LoadChild(101))
        // Waits until a child is set and loading has finished.
        awaitMain { viewModel.currentState.child?.takeIf { !viewModel.currentState.loading } }
        // A child already loaded is kept: a second load is ignored
        viewModel.sendAction(ChildAction.LoadChild(999))
        // The ignored load gives no signal to wait for, so a fixed pause gives it time to act
        // before the id is checked to still be 101.
        Thread.sleep(200)
        assertEquals(101, awaitMain { viewModel.currentState.child }.childId)

        val other = ChildMenuViewModel(CardResponseWrapper(repository))
        val otherEffects = cards.effectsOf(other)
        other.sendAction(ChildAction.LoadChild(999))
        // For an unknown id, the server's message arrives as a ShowMessage effect and loading is
        // cleared.
        assertEquals("Ребёнок не найден", (awaitMain { otherEffects.firstOrNull() } as ChildEffect.ShowMessage).message)
        assertFalse(other.currentState.loading)
        // The first view model emitted no effect at all, not even for the ignored second load.
        assertEquals(emptyList<ChildEffect>(), effects)
    }

    @Test
    fun settingsValidateTheLoginAndPasswordBeforeSaving() {
        val viewModel = settings()
        val effects = cards.effectsOf(viewModel)
        viewModel.sendAction(ChildSettingsAction.SaveSettingsAction(102, "petya", "password1"))
        // Both fields fail validation for these values, giving a ValidationEvent with both results
        // false as the first effect.
        assertEquals(SettingsEvent.ValidationEvent(ChildSettingsValidationResult(false, false)), awaitMain { effects.firstOrNull() })
        // Another child's login is refused by the server; its message is shown
        viewModel.sendAction(ChildSettingsAction.SaveSettingsAction(102, "masha.ivanova", "Pass1234"))
        // getOrNull(1) waits for the second effect: the server's refusal text as an ErrorEvent.
        assertEquals(SettingsEvent.ErrorEvent("Логин уже занят"), awaitMain { effects.getOrNull(1) })
        // The refused save left child 102 without a login.
        assertEquals(null, child(102).childLogin)
    }

    @Test
    fun withoutAChildThereIsNoStatusToChange() {
        val viewModel = settings()
        val effects = cards.effectsOf(viewModel)
        // With a null child id, the result is an ErrorEvent whose message is null.
        viewModel.sendAction(ChildSettingsAction.ToggleStatusAction(1, null))
        assertEquals(SettingsEvent.ErrorEvent(null), awaitMain { effects.firstOrNull() })
    }

    @Test
    fun anExpiredSessionEndsEachScreenWithItsSessionEffect() {
        // Expiring sessions first makes every call in this test fail as expired.
        stub.backend.expireSessions()
        val list = ChildrenListViewModel(CardStateWrapper(repository))
        val listEffects = cards.effectsOf(list)
        // No action is sent, so the list view model loads by itself once created, and an expired
        // session gives Idle as its first effect.
        assertEquals(ChildrenListState.Idle, awaitMain { listEffects.firstOrNull() })

        val menu = ChildMenuViewModel(CardResponseWrapper(repository))
        val menuEffects = cards.effectsOf(menu)
        menu.sendAction(ChildAction.LoadChild(101))
        // The menu answers the same expiry by navigating back, while settings below emits
        // IdleEvent and clears loading.
        assertEquals(ChildEffect.NavigateBack, awaitMain { menuEffects.firstOrNull() })

        val settings = settings()
        val settingsEffects = cards.effectsOf(settings)
        settings.sendAction(ChildSettingsAction.ToggleStatusAction(1, 101))
        assertEquals(SettingsEvent.IdleEvent, awaitMain { settingsEffects.firstOrNull() })
        assertFalse(settings.currentState.loading)
    }
}
