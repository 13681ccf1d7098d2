package misc

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.auth.session.AuthSession
import app.card.dependencies.FeatureDependencies
import app.network.api.TokenApi
import app.userdata.UserData
import card.holder.HolderType
import core.base.FirstComponentProvider
import core.base.SecondComponentProvider
import dependencies.CoreComponent
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import ru.valvaro.android.yanao.R
import java.time.Duration

/**
 * App (the components' owner) is still on the left-out list: this one gives the features the
 * app's core component, a session in the given state and the backend's Retrofit (baseUrl).
 */
class FeatureTestApp : Application(), FirstComponentProvider, SecondComponentProvider {
    var state = HolderType.UNDEFINED
    var baseUrl = "http://127.0.0.1:1/"
    override val firstComponent by lazy { CoreComponent(this) }
    override val secondComponent: FeatureDependencies by lazy {
        val session = object : AuthSession {
            override fun getState() = state
            override fun getAuthData(): UserData = error("no user")
            override fun getTokens() = "" to ""
            override fun clear() {}
            override fun logout() {}
            override fun isAdult() = true
            override fun isInState(state: HolderType) = state == this@FeatureTestApp.state
            override fun setAuthData(authData: UserData) {}
            override fun saveTokens(shortToken: String, longToken: String) {}
            override fun runIfCardHolder(callback: () -> Unit) { if (state == HolderType.CARD_HOLDER) callback() }
        }
        val retrofit by lazy {
            Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
                .build()
        }
        java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FeatureDependencies::class.java)) { _, method, _ ->
            when (method.name) {
                "getDictionary" -> session
                "getDepartmentsApi" -> retrofit
                "getPreferences" -> retrofit.create(TokenApi::class.java)
                else -> error("not used here: ${method.name}")
            }
        } as FeatureDependencies
    }
}

/** MainActivity (still left out) gives its fragments these four callbacks. */
class FeatureHostActivity : FragmentActivity(), app.settings.RefreshListener, app.settings.ActionListener,
    contract.SessionListener, app.settings.LoadListener {
    override fun onRefresh() {}
    override fun onDismiss() {}
    override fun onRetry() {}
    override fun onClear() {}
    override fun onLoaded() {}
}

/** Shows [graph] (from its start, or from [destination]) with the session in [state]. */
fun openGraph(graph: Int, state: HolderType, destination: Int? = null): Pair<FragmentActivity, NavHostFragment> {
    (RuntimeEnvironment.getApplication() as FeatureTestApp).state = state
    val controller = Robolectric.buildActivity(FeatureHostActivity::class.java).create()
    val activity = controller.get()
    activity.setTheme(R.style.Theme_App)
    val host = NavHostFragment.create(graph)
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
    controller.start().resume().visible()
    destination?.let { host.navController.navigate(it) }
    idle()
    return activity to host
}

/** Runs what is due on the main thread; taps are throttled by 500 ms, so the clock moves on too. */
fun idle() {
    shadowOf(Looper.getMainLooper()).idle()
    ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
}

/** Waits (up to 10 s) for [done], running the main thread meanwhile (network answers arrive on it). */
fun waitFor(done: () -> Boolean) {
    repeat(100) {
        idle()
        if (done()) return
        Thread.sleep(100)
    }
    error("timed out")
}

fun NavHostFragment.view(id: Int): View = childFragmentManager.primaryNavigationFragment!!.requireView().findViewById(id)
