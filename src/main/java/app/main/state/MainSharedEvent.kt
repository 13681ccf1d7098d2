/*
 * Events for the main shared view model; only UserStateChanged may carry a null NavController.
 */
package app.main.state

import androidx.navigation.NavController
import card.holder.HolderType

internal sealed interface MainSharedEvent {
    data class OnViewCreated(
        val navController: NavController,
    ) : MainSharedEvent

    class UserStateChanged(
        val userState: HolderType,
        val navController: NavController?,
    ) : MainSharedEvent
}
