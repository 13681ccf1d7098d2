package certificates.filter

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import ru.valvaro.android.feature_certificates.utils.TypeFilter
import ru.valvaro.android.yanao.R

/**
 * The filter screen's way to the choice list of one filter type, with its title.
 */
data class FilterDirection(val label: String?, val typeFilter: TypeFilter) : NavDirections {
    override val actionId: Int = R.id.action_certificatesFilterFragment_to_certificatesFilterListFragment

    override val arguments: Bundle get() = bundleOf("label" to label, "typeFilter" to typeFilter)
}
