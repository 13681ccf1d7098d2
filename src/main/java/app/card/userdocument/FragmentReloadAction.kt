/*
 * Dialog action that calls onLoaded on the fragment's quaternaryComponent each time it is invoked.
 */
package app.card.userdocument

import ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data.CardNewUserDocumentFragment

internal class FragmentReloadAction(private val fragment: CardNewUserDocumentFragment) : () -> Unit {
    override fun invoke() {
        fragment.quaternaryComponent.onLoaded()
    }
}
