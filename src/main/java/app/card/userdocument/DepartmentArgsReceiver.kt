/*
 * Fragment-result listener that writes one bundle string into etDocumentWhom; the request key it
 * is called with is not read.
 */
package app.card.userdocument

import android.os.Bundle
import ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data.CardNewUserDocumentFragment

internal class DepartmentArgsReceiver(private val fragment: CardNewUserDocumentFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        // An absent or null entry yields an empty string, which clears the field.
        val result = bundle.getString("FRAGMENT_DEPARTMENT_ARGS", "")
        fragment.binding.etDocumentWhom.setText(result)
    }
}
