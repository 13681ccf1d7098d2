/*
 * Hosts the two sign-in tabs, login and ESIA, in a ViewPager2 whose tab titles come from a
 * TabLayoutMediator. onViewCreated installs the adapter and attaches the mediator. Then, if the
 * "esia" argument reads as true, it opens the second page. The adapter builds each page fragment
 * on demand and sets its dependencies before returning it.
 */
package ru.valvaro.android.feature_auth.presentation.main

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import logging.AppLogger
import app.ui.base.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import ru.valvaro.android.feature_auth.databinding.FragmentAuthMainBinding
import ru.valvaro.android.feature_auth.presentation.esia.AuthEsiaFragment
import ru.valvaro.android.feature_auth.presentation.login.AuthLoginFragment
import ru.valvaro.android.yanao.R

class AuthMainFragment : BaseFragment<FragmentAuthMainBinding>(FragmentAuthMainBinding::inflate) {

    private var pagerAdapter: PagerAdapter? = null

    override fun onViewCreated(view: View) {
        AppLogger.logTree.tag("AUTH_MAIN_SCREEN")
        AppLogger.logTree.debug("init viewpager")
        pagerAdapter = PagerAdapter(this)
        binding.viewpager.adapter = pagerAdapter

        // Position 0 is titled as login and every other position as ESIA, which matches the
        // adapter's two pages.
        TabLayoutMediator(
            binding.layTabs,
            binding.viewpager
        ) { tab, position ->
            tab.text = getString(if (position == 0) R.string.auth_tab_login else R.string.auth_tab_esia)
        }.attach()

        // String.toBoolean is true only for "true" in any letter case. Any other value, or no
        // argument at all, leaves the pager on the first page.
        this.arguments?.getString("esia")?.toBoolean()?.let {
            if (it) {
                // Passing false makes the pager open on the ESIA page directly, without animating
                // from the first page.
                binding.viewpager.setCurrentItem(1, false)
            }
        }

    }

    private inner class PagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = ITEMS_COUNT

        override fun createFragment(position: Int): BaseFragment<*> {
            return when (position) {
                0 -> {
                    AuthLoginFragment().apply {
                        // The login page gets the outer fragment here, while the ESIA page below
                        // receives its own instance, because inside apply this refers to the new
                        // fragment.
                        dependencies = PageDependencies(this@AuthMainFragment)
                    }
                }

                1 -> {
                    AuthEsiaFragment().apply {
                        dependencies = PageDependencies(this)
                    }
                }

                else -> {
                    // Not reached while getItemCount returns ITEMS_COUNT, which is 2.
                    throw IllegalStateException("Wrong view pager position: $position")
                }
            }
        }
    }

    private companion object {
        const val INITIAL_TAB = 0
        const val ITEMS_COUNT = 2
    }
}
