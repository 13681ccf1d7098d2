/*
 * Forwards each ViewPager2 page selection to the fragment's shared view model as an OnPageChanged
 * event carrying the new position.
 */
package ru.valvaro.android.feature_card_management.presentation.cards_list

import androidx.viewpager2.widget.ViewPager2

internal class CardsPageChangeListener(
    private val fragment: CardsListFragment
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        fragment.sharedViewModel.sendAction(CardsListEvent.OnPageChanged(position))
    }
}
