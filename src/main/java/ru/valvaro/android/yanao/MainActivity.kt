/*
 * Hosts the app's navigation shell and reacts to settings and session events. onCreate injects
 * dependencies, installs the splash screen, subscribes to push, ties the toolbar and navigation
 * view to one NavController, and fills the drawer list from the current session state. On Android
 * 13 and later it also asks for notification permission. The listener callbacks later rebuild the
 * drawer, register or drop the messaging token through the shared view model, clear the session,
 * or return to the main screen. The session state is read afresh on each of these paths rather
 * than cached.
 */
package ru.valvaro.android.yanao

import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import app.ui.base.BaseActivity
import com.google.firebase.messaging.FirebaseMessaging
import app.settings.ActionListener
import app.settings.LinkStore
import app.settings.LoadListener
import app.settings.RefreshListener
import contract.SessionListener
import app.drawer.ChildClickListener
import app.drawer.DrawerAdapter
import app.drawer.DrawerMenu
import app.drawer.GroupClickListener
import card.holder.HolderType
import java.lang.ref.WeakReference
import javax.inject.Inject
import logging.AppLogger
import app.main.navigation.FalseValueKey
import app.main.navigation.MainNavigationHandler
import app.permission.PermissionGroup
import app.permission.PermissionRequester
import app.permission.RationaleStateIgnorer
import push.PushTokenHandler
import ru.valvaro.android.yanao.databinding.ActivityMainBinding
import services.findPlayServices
import app.auth.session.AuthSession
import app.di.component.findComponent
import app.main.state.MainSharedViewModel

class MainActivity : BaseActivity<ActivityMainBinding>(
    ActivityMainBinding::inflate
), LoadListener, RefreshListener, ActionListener,
    SessionListener {


    @Inject
    lateinit var presenter: LinkStore

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    internal val viewModel: MainSharedViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var sessionHolder: AuthSession

    /**
     * Not thread-safe; it is first read in onCreate after super.onCreate, once the activity's
     * layout exists.
     */
    val navController by lazy(LazyThreadSafetyMode.NONE) {
        findNavController(R.id.nav_host_fragment_content_main)
    }

    /**
     * Builder(graph) makes the graph's start destination the only top-level one; the openable
     * layout lets the toolbar icon open the drawer there.
     */
    private val appBarConfiguration by lazy(LazyThreadSafetyMode.NONE) {
        AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(binding.drawerLayout)
            .setFallbackOnNavigateUpListener(FalseValueKey())
            .build()
    }

    private val permissionDialog by lazy(LazyThreadSafetyMode.NONE) {
        PermissionRequester(WeakReference(this), WeakReference(null))
    }

    /**
     * Nullable so callbacks arriving after onDestroy find no adapter and do nothing.
     */
    private var adapter: DrawerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The component may be missing, in which case nothing is injected
        findComponent()?.inject(this)

        // Called before super.onCreate, as the splash screen library requires.
        installSplashScreen()

        super.onCreate(savedInstanceState)

        subscribeOnPush()

        setSupportActionBar(binding.appBarMain.toolbar)

        setupActionBarWithNavController(navController, appBarConfiguration)

        binding.navView.setupWithNavController(navController)

        val type = sessionHolder.getState()
        // True for every state except UNDEFINED, so for example a signed-in state schedules the
        // drop.
        viewModel.dropScheduled = type != HolderType.UNDEFINED

        adapter = DrawerAdapter().also {
            it.items = DrawerMenu.itemsFor(type)
            it.notifyDataSetChanged()
        }

        binding.navList.apply {
            val handler = MainNavigationHandler(this@MainActivity)

            setAdapter(this@MainActivity.adapter)
            // adapter was assigned just above, so it is non-null at this point.
            setOnGroupClickListener(GroupClickListener(this@MainActivity.adapter!!, handler))
            setOnChildClickListener(ChildClickListener(this@MainActivity.adapter!!, handler))
        }

        // The notification runtime permission exists only from API 33 (TIRAMISU) onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionDialog.apply {
                rationale = getString(R.string.dialog_permission_content)
                // Clearing first keeps the list from growing if this block runs again, such as
                // after the activity is recreated.
                requests.clear()
                requests.addAll(arrayOf(PermissionGroup.NotificationPermission))
                callback = RationaleStateIgnorer

                // Copied into a local so the null check smart-casts; without an activity launcher,
                // the fragment launcher is tried.
                val activityLauncher = launcher
                if (activityLauncher != null) {
                    activityLauncher.launch(collectPermissions())
                } else {
                    fragmentLauncher?.launch(collectPermissions())
                }
            }
        }
    }

    override fun onDestroy() {
        adapter = null
        super.onDestroy()
    }

    override fun onRetry() {

        val type = sessionHolder.getState()
        // A token is fetched only when isNotEsia holds for the state and Play Services are found.
        if (HolderType.isNotEsia(type) && findPlayServices(this) != null) {
            // The handler delivers (token, platform), but setDeviceId takes platform first, so the
            // order is swapped here.
            val onComplete: (String, String) -> Unit = { token, platform ->
                viewModel.setDeviceId(platform, token)
            }

            AppLogger.tag("GooglePushHelper")
            AppLogger.debug("Getting messaging token")

            val onToken: (String) -> Unit = PushTokenHandler(onComplete)
            // The listener is scoped to this activity, so the Tasks API removes it when the
            // activity stops.
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener(this, onToken)
                // Failures are ignored
                .addOnFailureListener { }
        }

    }

    private fun subscribeOnPush() {
        if (findPlayServices(this) != null) {
            AppLogger.tag("GooglePushHelper")
            AppLogger.debug("Subscribing on topic: all")
            // Runs on every onCreate; the topic subscription is repeated on each launch.
            FirebaseMessaging.getInstance().subscribeToTopic("all")
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        // Falls back to the default behaviour when the controller cannot go up, such as at a
        // top-level destination.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    override fun onLoaded() {
        // inclusive = false pops everything above mainFragment and leaves mainFragment itself on
        // top.
        navController.popBackStack(R.id.mainFragment, false)
    }

    override fun onRefresh() {
        val type = sessionHolder.getState()
        // Repeats the onCreate setup so the drawer follows a changed session state.
        viewModel.dropScheduled = type != HolderType.UNDEFINED

        adapter?.apply {
            items = DrawerMenu.itemsFor(type)
            notifyDataSetChanged()
        }
    }

    override fun onDismiss() {
        viewModel.dropDeviceId()
    }

    override fun onClear() {
        sessionHolder.clear()
    }

}
