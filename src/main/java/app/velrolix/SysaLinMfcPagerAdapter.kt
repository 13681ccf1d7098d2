/*
 * Supplies the two pages of the MFC pager: a list fragment at position 0 and a map fragment at
 * position 1.
 */
package app.velrolix

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.valvaro.android.feature_how_connect.presentation.mfc_list.SysaLinMfcListFragment
import ru.valvaro.android.feature_how_connect.presentation.mfc_map.SysaLinMfcMapFragment

class SysaLinMfcPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = 2

    /**
     * ViewPager2 asks only for positions below getItemCount, 0 and 1. The else branch falls back
     * to the list fragment.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> SysaLinMfcListFragment()
            1 -> SysaLinMfcMapFragment()
            else -> SysaLinMfcListFragment()
        }
    }
}
