/*
 * Fragment-result callback that reads the string stored under the request key itself and, if it is
 * non-empty, puts it into the representatives field.
 */
package app.editrecord.state

import android.os.Bundle
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.main.EditRecordFragment

class AgentsResultHandler(val fragment: EditRecordFragment) : Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, b: Bundle) {
        val key = b.getString(requestKey)
        if (!key.isNullOrEmpty()) {
            fragment.binding.textFieldSignUpRepresentatives.setText(key)
        }
    }
}
