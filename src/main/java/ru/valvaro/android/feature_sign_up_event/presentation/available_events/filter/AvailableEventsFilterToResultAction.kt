package ru.valvaro.android.feature_sign_up_event.presentation.available_events.filter

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.valvaro.android.feature_sign_up_event.utils.TypeFilter
import ru.valvaro.android.yanao.R

/**
 * From the events filter to the list of one filter's values: the screen's title ("label") and
 * which filter it lists ("typeFilter"), as AvailableEventsFilterListFragmentArgs reads them.
 */
data class AvailableEventsFilterToResultAction(
    val label: String,
    val typeFilter: TypeFilter
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_availableEventsFilterFragment_to_availableEventsFilterListFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("label", label)
            putParcelable("typeFilter", typeFilter)
        }
}
