/*
 * Flow collector that casts each emitted value to a string list and passes it to
 * updateAdapterItems of etDocumentRegistrationAddress.
 */
package app.card.userdocument

import ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data.CardNewUserDocumentFragment
import kotlinx.coroutines.flow.FlowCollector

internal class DepartmentListRenderer<T>(private val fragment: CardNewUserDocumentFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val list = value as List<String>
        fragment.binding.etDocumentRegistrationAddress.updateAdapterItems(list)
    }
}
