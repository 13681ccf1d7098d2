/*
 * Component contract that must be attached to a DiscountListFragment.
 */
package discount.list

import core.base.BaseComponent
import ru.valvaro.android.feature_discount.presentation.main.DiscountListFragment

interface DiscountListView : BaseComponent {
    fun attach(fragment: DiscountListFragment)
}
