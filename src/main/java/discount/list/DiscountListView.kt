package discount.list

import core.base.BaseView
import ru.valvaro.android.feature_discount.presentation.main.DiscountListFragment

/**
 * The fragment is supplied after creation through attach.
 */
interface DiscountListView : BaseView {
    fun attach(fragment: DiscountListFragment)
}
