package tabs

import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ru.valvaro.android.yanao.R

/**
 * Titles of the MFC pager's tabs: page 0 the offices list, page 1 the map; padding is the tabs'
 * side padding in dp.
 */
class TabStrategy(private val padding: Int, private val fragment: Fragment) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = fragment.getString(if (position == 1) R.string.how_connect_tab_map else R.string.how_connect_tab_list)
        val px = (padding * fragment.resources.displayMetrics.density).toInt()
        tab.view.setPadding(px, 0, px, 0)
    }
}
