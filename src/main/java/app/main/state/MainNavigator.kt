/*
 * Turns main-screen events into navigation: a user state change picks the auth or notifications
 * action, and an UNDEFINED state leaves a flag so the next view creation goes on to notifications
 * once.
 */
package app.main.state

import card.holder.HolderType
import ru.valvaro.android.yanao.R

/**
 * interacts with nav graph to correctly handle app transitions
 */
internal class MainNavigator : MainEventListener {

    /**
     * Set only for UNDEFINED; the first later OnViewCreated clears it, so that follow-up
     * navigation fires once.
     */
    private var pendingAuthRedirect = false

    override fun onEvent(event: MainSharedEvent) {
        when (event) {
            is MainSharedEvent.UserStateChanged -> {
                val nextScreen = if (event.userState == HolderType.UNDEFINED) {
                    pendingAuthRedirect = true
                    R.id.action_main_to_auth
                } else {
                    R.id.action_main_to_notifications
                }
                // With a null controller nothing navigates, but the flag stays set.
                event.navController?.navigate(nextScreen, null, null)
            }
            is MainSharedEvent.OnViewCreated -> {
                if (pendingAuthRedirect) {
                    pendingAuthRedirect = false
                    event.navController.navigate(R.id.action_main_to_notifications, null, null)
                }
            }
        }
    }

}
