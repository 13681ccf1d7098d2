/*
 * Sets up a screen with two partner items, giving each a click listener built from r_2() and this
 * fragment. It also offers a way to open the discount screen, passing a boolean flag.
 */
package ru.valvaro.android.feature_discount.presentation

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseFragment
import app.discount.ui.DiscountToggleOffListener
import app.discount.ui.DiscountToggleOnListener
import o7.r_2
import ru.valvaro.android.feature_discount.databinding.FragmentPartnersDicountBinding
import ru.valvaro.android.yanao.R

class PartnersDiscountFragment :
    BaseFragment<FragmentPartnersDicountBinding>(FragmentPartnersDicountBinding::inflate) {

    override fun onViewCreated(view: View) = with(binding) {
        itemPartnersEKZH.setOnClickListener(DiscountToggleOffListener(r_2(), this@PartnersDiscountFragment))
        itemPartnersMIR.setOnClickListener(DiscountToggleOnListener(r_2(), this@PartnersDiscountFragment))
    }

    /**
     * Puts isMir into the bundle under the key "mir", which the destination must read by that
     * exact name. The null third argument means no extra navigation options.
     */
    fun navigateToDiscount(isMir: Boolean) {
        val bundle = bundleOf("mir" to isMir)
        findNavController().navigate(R.id.action_partnersDiscountFragment_to_discountFragment, bundle, null)
    }
}
