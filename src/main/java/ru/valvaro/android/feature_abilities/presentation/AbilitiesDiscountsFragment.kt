/*
 * Shows the discounts ability screen, where a single button gets a throttled
 * DiscountsMainClickListener bound to this fragment. It does no injection and has no
 * state-dependent layout.
 */
package ru.valvaro.android.feature_abilities.presentation

import android.view.View
import app.abilities.ui.DiscountsMainClickListener
import app.ui.base.BaseFragment
import ru.valvaro.android.feature_abilities.databinding.FragmentAbilitiesDiscountsBinding
import o7.ClickThrottle

class AbilitiesDiscountsFragment :
    BaseFragment<FragmentAbilitiesDiscountsBinding>(FragmentAbilitiesDiscountsBinding::inflate) {

    override fun onViewCreated(view: View) {
        binding.btnMore.setOnClickListener(DiscountsMainClickListener(ClickThrottle(), this))
    }
}
