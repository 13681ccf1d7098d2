package ru.valvaro.android.feature_library_card.presentation.send_request

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.valvaro.android.yanao.R

/**
 * The send-request screen's actions, as Safe Args names them: the global action to the card scan
 * screen with its isCardNumberRequired argument.
 */
class LibraryCardSendRequestFragmentDirections private constructor() {
    private data class ActionGlobalScanCard(val isCardNumberRequired: Boolean) : NavDirections {
        override val actionId: Int = R.id.action_global_scanCard
        override val arguments: Bundle
            get() = Bundle().apply { putBoolean("isCardNumberRequired", isCardNumberRequired) }
    }

    companion object {
        fun actionGlobalScanCard(isCardNumberRequired: Boolean): NavDirections =
            ActionGlobalScanCard(isCardNumberRequired)
    }
}
