/*
 * Receives a fragment result and writes the string stored under the result key into the
 * representatives field.
 */
package app.signup.creatingrecord

import android.os.Bundle
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.CreatingRecordFragment

class ContactResultListener(private val fragment: CreatingRecordFragment) : (String, Bundle) -> Unit {
    override fun invoke(key: String, bundle: Bundle) {
        CreatingRecordFragment.requireBinding(fragment).run {
            val phone = bundle.getString(key).toString()
            textFieldSignUpRepresentatives.setText(phone)
        }
    }
}
