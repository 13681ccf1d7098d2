/*
 * Declares a BaseViewModel over DiscountListView that adds no members of its own.
 */
package app.discount.ui

import core.base.BaseViewModel
import discount.list.DiscountListView

class PartnersDiscountAdapter :
    BaseViewModel<DiscountListView>()
