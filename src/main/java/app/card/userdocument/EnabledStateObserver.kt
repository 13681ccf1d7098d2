/*
 * Flow collector that reads each value as a Boolean and enables or disables etDocumentWhom to
 * match; a null or non-Boolean value makes the cast throw.
 */
package app.card.userdocument

import ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data.CardNewUserDocumentFragment
import kotlinx.coroutines.flow.FlowCollector

internal class EnabledStateObserver<T>(private val fragment: CardNewUserDocumentFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val enabled = value as Boolean
        fragment.binding.etDocumentWhom.setViewEnabled(enabled)
    }
}
