/*
 * Renders each CreatingRecordState onto the fragment's binding. It toggles the loader, then uses
 * the form's type to set the sign-up button mode and decide which optional fields are visible.
 */
package app.signup.creatingrecord

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.core_ui.AppLoader
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.CreatingRecordFragment

internal class CreatingRecordStateRenderer(private val fragment: CreatingRecordFragment) : FlowCollector<CreatingRecordState> {
    override suspend fun emit(value: CreatingRecordState) {
        with(fragment.binding) {
            if (value.loading) {
                loader.show()
            } else {
                loader.hide()
            }
            // A non-null form hides the loader even when loading is true, because this hide runs
            // after the toggle above.
            val form = value.form
            if (form != null) {
                loader.hide()
                val textFieldContractAgreement = textFieldContractAgreement
                val textFieldSignUpRepresentatives = textFieldSignUpRepresentatives
                // Form types other than 1, 2 and 3 leave the button and both fields as they were.
                when (form.formType) {
                    1 -> {
                        // Type 1 shows both the contract agreement field and the representatives
                        // field.
                        fragment.updateSignUpButton(1)
                        textFieldContractAgreement.visibility = View.VISIBLE
                        textFieldSignUpRepresentatives.visibility = View.VISIBLE
                    }

                    2 -> {
                        fragment.updateSignUpButton(2)
                        // For adults the representatives field shows only once a child filter has
                        // set isPrepared. For others textFieldContractAgreement keeps its previous visibility.
                        if (fragment.sessionHolder.isAdult()) {
                            textFieldContractAgreement.visibility = View.GONE
                            textFieldSignUpRepresentatives.visibility =
                                if (!fragment.isPrepared) View.GONE else View.VISIBLE
                        } else {
                            textFieldSignUpRepresentatives.visibility = View.VISIBLE
                        }
                    }

                    // Type 3 hides both optional fields, leaving only the recipient.
                    3 -> {
                        fragment.updateSignUpButton(3)
                        textFieldContractAgreement.visibility = View.GONE
                        textFieldSignUpRepresentatives.visibility = View.GONE
                    }
                }
            }
        }
    }
}
