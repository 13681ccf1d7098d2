/*
 * Turns a click on a drawer item into navigation. The item's action id is read first, then the
 * bottom bar is hidden and the drawer closed, and only then is the screen chosen by action id.
 * Login depends on the session state and on whether a PIN hash is stored. Support support opens
 * the dialer, test settings also calls the view model, and the remaining known items go to fixed
 * actions or deep links.
 */
package app.main.navigation

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import deeplinks.navigateToDeepLink
import app.drawer.DrawerItem
import kotlinx.coroutines.launch
import ru.valvaro.android.yanao.MainActivity
import ru.valvaro.android.yanao.R
import app.settings.PrefsStorage
import extensions.setVisible

/**
 * Handles a click on a drawer item: hides the bottom bar and opens the screen,
 * deep link or dialer bound to the item's action.
 */
class MainNavigationHandler(private val activity: MainActivity) : (DrawerItem) -> Unit {
    override fun invoke(it: DrawerItem) {
        // An item with no action id is ignored completely, so the bottom bar and the drawer stay
        // as they are.
        val actionId = it.actionId ?: return
        (activity.binding).bottomBar.setVisible(false)
        activity.binding.drawerLayout.close()

        // Any id not matched by a branch below is passed straight to navigate as a destination or
        // action id.
        when (actionId) {
            DrawerItem.LoginItem.actionId -> {
                // The branch is chosen by the state's ordinal, not by the enum constant. Ordinals
                // 0, 2 and 3 open the profile and 4 opens PIN or auth. Any other ordinal, such as
                // 1, only hides the bar and closes the drawer, so reordering the enum changes this
                // mapping.
                when (activity.sessionHolder.getState().ordinal) {
                    0, 2, 3 -> {
                        activity.navController
                            .navigate(R.id.action_main_to_profile, null, null)
                    }

                    4 -> {
                        val encPinHash = PrefsStorage.getPinCodeHash()
                        // A non-empty stored PIN hash goes to the PIN check deep link with the
                        // default animations. An empty hash goes to the auth action.
                        if (encPinHash.isNotEmpty()) {
                            // PIN is set → go directly to PIN check
                            val deepLink: Uri = Uri.parse(activity.getString(R.string.deeplink_auth_login_pin, arrayOf<Any>()))
                            activity.navController
                                .navigate(
                                    deepLink,
                                    navOptions {
                                        anim {
                                            enter    = R.anim.nav_default_enter_anim
                                            exit     = R.anim.nav_default_exit_anim
                                            popEnter = R.anim.nav_default_pop_enter_anim
                                            popExit  = R.anim.nav_default_pop_exit_anim
                                        }
                                    },
                                )
                        } else {
                            activity.navController
                                .navigate(R.id.action_main_to_auth, null, null)
                        }
                    }
                }
            }
            DrawerItem.LogoutItem.actionId      -> {
                activity.navController.navigate(R.id.action_main_to_logout, null, null)
            }
            DrawerItem.CallSupportItem.actionId -> {
                val appLinks = activity.presenter
                // The number is looked up by the key "link_SUPPORT" in appLinks.preferences, and the
                // support phone string resource is passed along with it.
                val phone = appLinks.getLink(appLinks.preferences, "link_SUPPORT", R.string.app_link_support_phone)
                // If the dialer intent cannot be started, the exception is only printed, so the
                // click has no visible effect.
                try {
                    activity.startActivity(
                        Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
                    )
                } catch (e: Exception) { e.printStackTrace() }
            }
            DrawerItem.FeedbackItem.actionId    -> {
                activity.navController
                    .navigateToDeepLink(R.string.deeplink_user_support_feedback)
            }
            DrawerItem.FaqItem.actionId         -> {
                activity.navController
                    .navigateToDeepLink(R.string.deeplink_user_support_faq)
            }
            DrawerItem.TestSettingsItem.actionId-> {
                // Because this is launched in viewModelScope, navigateToTest may not have finished
                // when the navigate below runs.
                activity.viewModel.viewModelScope.launch { activity.viewModel.navigateToTest() }
                activity.navController
                    .navigate(R.id.action_main_to_test, null, null)
            }
            DrawerItem.HelloMirItem.actionId-> {
                activity.navController
                   .navigateToDeepLink(R.string.deeplink_add_card_mir)
            }
            DrawerItem.ChatSupportItem.actionId->{
                activity.navController
                    .navigateToDeepLink(R.string.deeplink_user_support_jivo)
            }
            else -> activity.navController.navigate(actionId, null, null)
        }
    }
}
