package card.web.handlers

import ru.valvaro.android.feature_card_management.presentation.card_new_web.AddNewCardWebFragment

/**
 * Dismissing the session-expired dialog leaves the card screens for the main screen.
 */
class AuthExpiredLambda(private val fragment: AddNewCardWebFragment) : () -> Unit {
    override fun invoke() {
        fragment.quaternaryComponent.onLoaded()
    }
}
