/*
 * Application class that sets up the app-wide dependency components and startup services. The core
 * and data components are created lazily and exposed through the two provider interfaces, and
 * mainComponent is built from both. onCreate first forces the preferences holder, which stores
 * SharedPreferences into PrefsStorage. It then builds mainComponent, creates the main notification
 * channel and initializes Firebase.
 */
package ru.valvaro.android.yanao

import android.app.Application
import android.content.Context
import com.google.firebase.FirebaseApp
import dependencies.CoreComponent
import dependencies.CoreDependencies
import dependencies.DataComponent
import dependencies.DataDependencies
import app.di.component.MainComponent
import app.di.component.MainInjector
import app.main.state.MainNavigator
import core.base.FirstComponentProvider
import core.base.SecondComponentProvider
import push.NotificationChannelHelper
import app.settings.PrefsStorage

class App : Application(), FirstComponentProvider,
    SecondComponentProvider {

    override val firstComponent: CoreDependencies get() = coreComponent

    override val secondComponent: DataDependencies get() = dataComponent

    private val coreComponent: CoreDependencies by lazy { CoreComponent(this) }
    private val dataComponent: DataDependencies by lazy { DataComponent(this) }
    internal val defaultComponent by lazy { MainNavigator() }
    /**
     * Assigning PrefsStorage.preferences is a side effect that runs only on the first read of this
     * property, and onCreate triggers that read.
     */
    private val preferencesHolder: PrefsStorage by lazy {
        PrefsStorage.also {
            PrefsStorage.preferences =
                applicationContext.getSharedPreferences("ekzh_preferences", Context.MODE_PRIVATE)
        }
    }

    val mainComponent: MainInjector by lazy {
        MainComponent(coreComponent, dataComponent)
    }

    override fun onCreate() {
        super.onCreate()
        // Reading the lazy holders triggers their initialization
        val preferences = preferencesHolder
        // Building mainComponent also creates coreComponent and dataComponent, because it is
        // constructed from both.
        val component = mainComponent
        NotificationChannelHelper.createMainNotificationChannel(applicationContext)
        // initializeApp returns null when no Firebase options can be found in the app's resources.
        if (FirebaseApp.initializeApp(applicationContext) != null) {
            val context = applicationContext
        }
    }
}
