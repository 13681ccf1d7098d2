/*
 * Receives the recipient chosen on the selection screen and stores it on the fragment. It shows
 * the recipient's name and decides whether representatives are needed.
 */
package app.signup.creatingrecord

import android.os.Bundle
import android.view.View
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.CreatingRecordFragment

class FilterResultListener(private val fragment: CreatingRecordFragment) : (String, Bundle) -> Unit {
    override fun invoke(key: String, bundle: Bundle) {
        val filterData = bundle.getParcelable<FilterData>(key)

        filterData?.let {
            val prevFilter = fragment.filterData
            if (prevFilter == null) {
                fragment.filterData = it
            } else {
                // Choosing a recipient with a different id clears the contract and representatives
                // fields, because values picked for the old recipient no longer apply. Picking the
                // same id again keeps them.
                if (prevFilter.id != it.id) {
                    CreatingRecordFragment.requireBinding(fragment).run {
                        textFieldContractAgreement.setClear(true)
                        textFieldSignUpRepresentatives.setClear(true)
                    }
                }

                fragment.filterData = it
            }

            CreatingRecordFragment.requireBinding(fragment).textFieldRecipient.setText(it.name)
        }

        // A missing FilterData counts as not a child here: the representatives field is hidden and
        // isPrepared is reset to false. The state renderer reads isPrepared for adult sessions.
        if (filterData?.isChild == true) {
            CreatingRecordFragment.requireBinding(fragment).textFieldSignUpRepresentatives.visibility = View.VISIBLE
            fragment.isPrepared = true
        } else {
            CreatingRecordFragment.requireBinding(fragment).textFieldSignUpRepresentatives.visibility = View.GONE
            fragment.isPrepared = false
        }
    }
}
