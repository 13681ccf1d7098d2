/*
 * Runs MainActivity through the AppScreen rule against the stub backend to check the shell's side
 * jobs. These are the My services buttons and the feature graphs they open, sign-out on an expired
 * session, the test settings contour switch, and the push token's registration, drop and retry. A
 * push message is also fed straight into FirebasePushService, and the posted notification and its
 * intent are read from Robolectric's shadows. Timing steps advance the main looper's clock, so a
 * 15-second retry can pass within the test.
 */
package ru.valvaro.android.yanao

import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import app.drawer.DrawerItem
import app.settings.ContourHolder
import app.settings.ContourType
import app.settings.PrefsStorage
import card.holder.HolderType
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import auth.AppScreen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.valvaro.android.core_services.push.FirebasePushService
import java.time.Duration

/**
 * My services, test settings and push messages, from MainActivity against the stub backend.
 */
@RunWith(RobolectricTestRunner::class)
class ShellJobsTest {
    @get:Rule
    val screen = AppScreen()

    /**
     * The result is null while the controller has no current destination.
     */
    private fun MainActivity.destination() = navController.currentDestination?.id

    @Test
    fun myServicesButtonsLeadToServicesContractsAndHistory() {
        val scenario = screen.launch()
        screen.signIn { it.onRetry() }
        // Each button is paired with the nested graph it has to open, and every round starts again
        // from My services.
        for ((button, graph) in listOf(R.id.btnServices to R.id.nav_graph_services_feature,
            R.id.btnContracts to R.id.nav_graph_contract_feature,
            R.id.btnServiceHistory to R.id.nav_graph_service_history_feature)) {
            scenario.onActivity { it.navController.navigate(R.id.action_main_to_myServices) }
            screen.waitFor("my services") { it.destination() == R.id.myServicesFragment }
            scenario.onActivity { it.findViewById<View>(button).performClick() }
            // The destination reached lies inside the feature's graph, so the test compares its
            // parent graph's id, not the destination's own.
            screen.waitFor("the graph of $button") { it.navController.currentDestination?.parent?.id == graph }
            scenario.onActivity { it.onLoaded() }
        }
    }

    @Test
    fun anExpiredSessionOnTheNotificationsListSignsOut() {
        val scenario = screen.launch()
        screen.signIn { it.onRetry() }
        screen.backend.expireSessions()
        scenario.onActivity { it.navController.navigate(R.id.action_main_to_notifications) }
        // The expiry dialog is found as the latest dialog by its description text.
        screen.waitFor("the session-expired message") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.textDesc)?.text == screen.app.getString(R.string.app_auth_expire) }
        scenario.onActivity { ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOk).performClick() }
        // Pressing OK has to both clear the session state to UNDEFINED and return to the main
        // screen.
        screen.waitFor("the sign-out") { screen.app.secondComponent.dictionary.getState() == HolderType.UNDEFINED && it.destination() == R.id.mainFragment }
    }

    @Test
    fun testSettingsFromTheDrawerShowDeviceDataAndAnotherContourSignsOut() {
        val scenario = screen.launch()
        screen.signIn { it.onRetry() }
        screen.drawer(DrawerItem.TestSettingsItem)
        screen.at(R.id.testSettingsFragment)
        // the drawer slides away as the screen is drawn, frame by frame
        screen.waitFor("the drawer closed") {
            // The bitmap is thrown away; only the draw call matters, and each poll advances the
            // drawer's slide by one frame.
            it.window.decorView.draw(Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)))
            !it.binding.drawerLayout.isDrawerOpen(GravityCompat.START)
        }
        screen.waitFor("test settings") { it.findViewById<TextView>(R.id.textDeviceModel)?.text == android.os.Build.MODEL }
        // Switching to the office contour signs the user out and stores the contour's id in
        // preferences.
        scenario.onActivity { it.findViewById<View>(R.id.btnOffice).performClick() }
        screen.waitFor("the switch") { ContourHolder.instance.contour == ContourType.OFFICE }
        assertEquals(HolderType.UNDEFINED, screen.app.secondComponent.dictionary.getState())
        // The id is read back from the shared preferences by its raw key.
        assertEquals(ContourType.OFFICE.id, PrefsStorage.preferences?.getString("prefs_CONTOUR_ID", null))
        screen.waitFor("the drawer for a signed-out user") { screen.drawerTitles(it).first() == it.getString(R.string.app_drawer_login) }
    }

    @Test
    fun thePushTokenIsRegisteredAfterSignInAndDroppedAfterSignOut() {
        val scenario = screen.launch()
        screen.signIn { it.onRetry() }
        // Sign-in registers a push token, which is stored locally and known to the stub.
        screen.waitFor("the registration") { PrefsStorage.deviceToken.isNotEmpty() }
        assertTrue(screen.backend.deviceTokens.containsKey(PrefsStorage.deviceToken))
        // onDismiss drops the token on the server and clears it locally.
        scenario.onActivity { it.onDismiss() }
        screen.waitFor("the drop") { PrefsStorage.deviceToken.isEmpty() }
        assertTrue(screen.backend.deviceTokens.isEmpty())

        // A token the server no longer knows (HTTP 410) is cleared at once, with no retry
        PrefsStorage.setDeviceToken("unknown")
        scenario.onActivity { it.onDismiss() }
        screen.waitFor("the token cleared") { PrefsStorage.deviceToken.isEmpty() }
    }

    @Test
    fun aPushMessageIsShownWithAnIntentToTheNotificationsRoute() {
        // The service starts with a stored device token, as it would after a registration.
        PrefsStorage.setDeviceToken("registered")
        val service = Robolectric.setupService(FirebasePushService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("app").addData("title", "Начисление баллов")
            .addData("text", "Вам начислено 100 баллов").addData("badge", "3").build())
        val notifications = shadowOf(screen.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val posted = notifications.allNotifications.single()
        assertEquals("Начисление баллов", shadowOf(posted).contentTitle)
        val intent = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        // The content intent targets MainActivity with the notification_route_auth extra set.
        assertTrue(intent.getBooleanExtra("notification_route_auth", false))
        // The badge value 3 sent in the message data ends up as the last badge queued.
        assertEquals(3, badge.BadgeUpdater.badgeQueue.last())
        // a second message, through a new service instance, is posted beside the first
        Robolectric.setupService(FirebasePushService::class.java).onMessageReceived(RemoteMessage.Builder("app").addData("title", "Новость").build())
        // Each message is posted as its own notification, so the second does not replace the
        // first.
        assertEquals(2, notifications.allNotifications.size)

        // Signed out, the notification's intent leads to sign-in first
        screen.launch(intent.setClass(screen.app, MainActivity::class.java))
        // The saved intent is launched again with MainActivity as its class, and with no session
        // the activity opens the sign-in graph.
        screen.waitFor("sign-in") { it.navController.currentDestination?.parent?.id == R.id.nav_graph_auth_feature }
    }

    @Test
    fun aFailedTokenDropIsRetriedOnceAfter15sThenTheTokenIsCleared() {
        val scenario = screen.launch()
        screen.signIn { it.onRetry() }
        screen.waitFor("the registration") { PrefsStorage.deviceToken.isNotEmpty() }
        val token = PrefsStorage.deviceToken
        // The stub counts down one failure per push request, so both the drop and its single retry
        // fail.
        screen.backend.pushFailures = 2
        val before = android.os.SystemClock.uptimeMillis()
        scenario.onActivity { it.onDismiss() }
        screen.waitFor("the first failure") { screen.backend.pushFailures == 1 }
        // After the first failed drop the token is still stored locally, waiting for the retry.
        assertEquals(token, PrefsStorage.deviceToken)
        // Up to 60 rounds each advance the main looper's clock by one second and give background
        // work 100 ms of real time. Once the token is gone, return@repeat only skips the rest of
        // each remaining round.
        repeat(60) {
            if (PrefsStorage.deviceToken.isEmpty()) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(100)
        }
        assertTrue(PrefsStorage.deviceToken.isEmpty())
        // The clock that idleFor advanced shows at least 15 seconds between the drop and the
        // clearing.
        assertTrue(android.os.SystemClock.uptimeMillis() - before >= 15000)
        // The server never heard the drop: the token stays registered there
        assertTrue(screen.backend.deviceTokens.containsKey(token))
    }
}
