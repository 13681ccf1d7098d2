package app.signup.creatingrecord

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.valvaro.android.feature_sign_up_event.utils.RecordTypeFilter
import ru.valvaro.android.yanao.R

/**
 * From the record form to the list of recipients, contract agreements or representatives: the
 * list's title ("label") and which list it is ("typeFilter").
 */
data class ActionCreatingRecordFragmentToRecordFragment(
    val label: String,
    val typeFilter: RecordTypeFilter
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_creatingRecordFragment2_to_recordFilterListFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("label", label)
            putParcelable("typeFilter", typeFilter)
        }
}
