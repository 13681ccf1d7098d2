/*
 * Handles a tap on a partner by navigating from the list fragment to the partner detail screen,
 * passing the tapped PartnerDetail under "partner" with no navigation options; bundleOf accepts it
 * only if PartnerDetail is Parcelable or Serializable.
 */
package ru.valvaro.android.feature_discount.presentation.main

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import ru.valvaro.android.feature_discount.domain.entity.PartnerDetail
import ru.valvaro.android.yanao.R

class PartnerClickHandler(private val discountListFragment: DiscountListFragment) : (PartnerDetail) -> Unit {
    override fun invoke(item: PartnerDetail) {
        discountListFragment.findNavController().navigate(
            R.id.action_discountFragment_to_discountPartnerDetailFragment,
            bundleOf("partner" to item),
            null
        )
    }

}
