package ru.valvaro.android.yanao

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.settings.ContourHolder
import app.settings.ContourType
import app.settings.PrefsStorage
import app.userdata.UserData
import app.userdata.UserMainData
import card.holder.HolderType
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.valvaro.android.core_services.push.FirebasePushService
import stub.backend.StubBackend
import stub.host.StubHost
import java.time.Duration

/**
 * My services, test settings and push messages, from MainActivity against the stub backend.
 */
@RunWith(RobolectricTestRunner::class)
class ShellJobsTest {
    private val app: App = ApplicationProvider.getApplicationContext()
    private lateinit var backend: StubBackend

    @Before
    fun pointAtStub() {
        backend = StubHost.startBackend(app)
        ContourHolder.instance.contour = ContourType.TEST
    }

    @After
    fun stopStub() = StubHost.stopBackend(backend)

    private fun start(intent: Intent? = null): ActivityScenario<MainActivity> =
        if (intent == null) ActivityScenario.launch(MainActivity::class.java) else ActivityScenario.launch(intent)

    /** Signs in as the stub's card holder as the sign-in screens end (session, tokens, drawer, push token). */
    private fun ActivityScenario<MainActivity>.signIn() = onActivity {
        val tokens = backend.issueTokens("ivanov")
        app.secondComponent.dictionary.setAuthData(
            UserData(mainData = UserMainData(null, null, "Петрович", "Иванов", null, "Иван", null, null),
                roleCode = 0, roleEnum = HolderType.CARD_HOLDER)
        )
        app.secondComponent.dictionary.saveTokens(tokens.short, tokens.long)
        it.onRefresh()
        it.onRetry()
    }

    private fun <T> ActivityScenario<MainActivity>.read(block: (MainActivity) -> T): T {
        var value: T? = null
        onActivity { value = block(it) }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    private fun ActivityScenario<MainActivity>.waitFor(what: String, condition: (MainActivity) -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (read(condition)) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun MainActivity.destination() = navController.currentDestination?.id

    @Test
    fun myServicesButtonsLeadToServicesContractsAndHistory() {
        val scenario = start()
        scenario.signIn()
        for ((button, graph) in listOf(R.id.btnServices to R.id.nav_graph_services_feature,
            R.id.btnContracts to R.id.nav_graph_contract_feature,
            R.id.btnServiceHistory to R.id.nav_graph_service_history_feature)) {
            scenario.onActivity { it.navController.navigate(R.id.action_main_to_myServices) }
            scenario.waitFor("my services") { it.destination() == R.id.myServicesFragment }
            scenario.onActivity { it.findViewById<View>(button).performClick() }
            scenario.waitFor("the graph of $button") { it.navController.currentDestination?.parent?.id == graph }
            scenario.onActivity { it.onLoaded() }
        }
    }

    @Test
    fun anExpiredSessionOnTheNotificationsListSignsOut() {
        val scenario = start()
        scenario.signIn()
        backend.expireSessions()
        scenario.onActivity { it.navController.navigate(R.id.action_main_to_notifications) }
        scenario.waitFor("the session-expired message") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.textDesc)?.text == app.getString(R.string.app_auth_expire) }
        scenario.onActivity { ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOk).performClick() }
        scenario.waitFor("the sign-out") { app.secondComponent.dictionary.getState() == HolderType.UNDEFINED && it.destination() == R.id.mainFragment }
    }

    @Test
    fun testSettingsShowDeviceDataAndAnotherContourSignsOut() {
        val scenario = start()
        scenario.signIn()
        scenario.onActivity { it.navController.navigate(R.id.action_main_to_test) }
        scenario.waitFor("test settings") { it.findViewById<TextView>(R.id.textDeviceModel)?.text == android.os.Build.MODEL }
        scenario.onActivity { it.findViewById<View>(R.id.btnOffice).performClick() }
        scenario.waitFor("the switch") { ContourHolder.instance.contour == ContourType.OFFICE }
        assertEquals(HolderType.UNDEFINED, app.secondComponent.dictionary.getState())
        assertEquals(ContourType.OFFICE.id, PrefsStorage.preferences?.getString("prefs_CONTOUR_ID", null))
    }

    @Test
    fun thePushTokenIsRegisteredAfterSignInAndDroppedAfterSignOut() {
        val scenario = start()
        scenario.signIn()
        scenario.waitFor("the registration") { PrefsStorage.deviceToken.isNotEmpty() }
        assertTrue(backend.deviceTokens.containsKey(PrefsStorage.deviceToken))
        scenario.onActivity { it.onDismiss() }
        scenario.waitFor("the drop") { PrefsStorage.deviceToken.isEmpty() }
        assertTrue(backend.deviceTokens.isEmpty())

        // A token the server no longer knows (HTTP 410) is cleared at once, with no retry
        PrefsStorage.setDeviceToken("unknown")
        scenario.onActivity { it.onDismiss() }
        scenario.waitFor("the token cleared") { PrefsStorage.deviceToken.isEmpty() }
    }

    @Test
    fun aPushMessageIsShownWithAnIntentToTheNotificationsRoute() {
        PrefsStorage.setDeviceToken("registered")
        val service = Robolectric.setupService(FirebasePushService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("app").addData("title", "Начисление баллов")
            .addData("text", "Вам начислено 100 баллов").addData("badge", "3").build())
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("Начисление баллов", shadowOf(posted).contentTitle)
        val intent = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        assertTrue(intent.getBooleanExtra("notification_route_auth", false))
        assertEquals(3, badge.BadgeUpdater.badgeQueue.last())

        // Signed out, the notification's intent leads to sign-in first
        val scenario = start(intent.setClass(app, MainActivity::class.java))
        scenario.waitFor("sign-in") { it.navController.currentDestination?.parent?.id == R.id.nav_graph_auth_feature }
    }

    @Test
    fun aFailedTokenDropIsRetriedOnceAfter15sThenTheTokenIsCleared() {
        val scenario = start()
        scenario.signIn()
        scenario.waitFor("the registration") { PrefsStorage.deviceToken.isNotEmpty() }
        val token = PrefsStorage.deviceToken
        backend.pushFailures = 2
        val before = android.os.SystemClock.uptimeMillis()
        scenario.onActivity { it.onDismiss() }
        scenario.waitFor("the first failure") { backend.pushFailures == 1 }
        assertEquals(token, PrefsStorage.deviceToken)
        repeat(60) {
            if (PrefsStorage.deviceToken.isEmpty()) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(100)
        }
        assertTrue(PrefsStorage.deviceToken.isEmpty())
        assertTrue(android.os.SystemClock.uptimeMillis() - before >= 15000)
        // The server never heard the drop: the token stays registered there
        assertTrue(backend.deviceTokens.containsKey(token))
    }
}
