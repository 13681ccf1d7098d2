package app.signup.creatingrecord

import android.os.Bundle
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.CreatingRecordFragment
import ru.valvaro.android.yanao.R

class RegistrationErrorListener(private val fragment: CreatingRecordFragment) : (String, Bundle) -> Unit {
    override fun invoke(key: String, bundle: Bundle) {
        // The bundle is ignored; textFieldRecipient is flagged only when the current filter already has a
        // registration.
        if (fragment.filterData?.hasRegistration == true) {
            CreatingRecordFragment.requireBinding(fragment).textFieldRecipient
                .setError(fragment.getString(R.string.sign_up_record_was_created))
        }
    }
}
