/*
 * Hosts a ViewPager2 with tabs, fed by two view models, and forwards bundles received through
 * BundleCallback to a details destination. The screen's own view model has its state and effects
 * collected by separate collector objects. A nav-graph scoped view model holds the shared offices
 * data and a first-load flag. The view is wired in onViewCreated, the page callback is
 * re-registered in onStart and removed in onStop, and the adapter is dropped in onDestroyView.
 * Offices are requested only when the shared data is missing or its MFC list is empty.
 */
package ru.valvaro.android.feature_how_connect.presentation.mfc_pager

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.viewpager2.widget.ViewPager2
import app.fragmentutil.collectWhenStarted
import app.sysalin.SysaLinOfficesViewModel
import app.velrolix.SysaLinMfcEffectCollector
import app.velrolix.SysaLinMfcPagerAdapter
import app.velrolix.SysaLinMfcStateCollector
import app.ui.base.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import core.CoreDependencies
import javax.inject.Inject
import ru.valvaro.android.feature_how_connect.databinding.FragmentSysaLinMfcPagerBinding
import ru.valvaro.android.yanao.R
import tabs.TabStrategy
import ui.callback.BundleCallback
import common.FeatureDependencies

class SysaLinMfcPagerFragment : BaseFragment<FragmentSysaLinMfcPagerBinding>(FragmentSysaLinMfcPagerBinding::inflate), BundleCallback {

    /**
     * viewModels reads this factory lazily when viewModel is first accessed, so it must be set by
     * then or lateinit throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: MfcPagerViewModel by viewModels { viewModelFactory }

    /**
     * Scoped to the how-connect nav graph, so it is shared with other destinations in that graph
     * and outlives this fragment's view.
     */
    internal val sharedViewModel: SysaLinOfficesViewModel by navGraphViewModels(R.id.nav_graph_how_connect_feature)

    /**
     * Held only between onViewCreated and onDestroyView.
     */
    private var mfcAdapter: SysaLinMfcPagerAdapter? = null

    // Swiping between pages is turned off while the second page is shown
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Also fires for the jump in onViewCreated, because the callback is registered before
        // setCurrentItem is called.
        override fun onPageSelected(position: Int) {
            binding!!.viewpager.isUserInputEnabled = position != 1
        }
    }

    /**
     * Cleared before super so the fragment keeps no adapter once its view is destroyed.
     */
    override fun onDestroyView() {
        mfcAdapter = null
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the shared view model is obtained here, before viewModel
        // or the view are used.
        sharedViewModel.obtainOffices(CoreDependencies.from(this), FeatureDependencies.from(this)).openMfcPager(this)
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Unregistering first prevents a double registration, since onViewCreated already
        // registered it before the first onStart.
        binding!!.viewpager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding!!.viewpager.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun onStop() {
        binding!!.viewpager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both flows go through collectWhenStarted, each to a collector object given this
        // fragment.
        collectWhenStarted(viewModel.stateFlow, SysaLinMfcStateCollector(this))
        collectWhenStarted(viewModel.effects, SysaLinMfcEffectCollector(this))
        mfcAdapter = SysaLinMfcPagerAdapter(this)
        binding!!.viewpager.adapter = mfcAdapter
        // Registered before the jump below, so page 1 already disables swiping.
        binding!!.viewpager.registerOnPageChangeCallback(pageChangeCallback)
        // Only the first view in this nav-graph scope opens page 1 without animation, and clearing
        // the flag makes later views skip the jump.
        if (sharedViewModel.firstLoad) {
            binding!!.viewpager.setCurrentItem(1, false)
            sharedViewModel.firstLoad = false
        }
        // attach() links the tabs to the pager pages, so selecting either one moves the other.
        TabLayoutMediator(binding!!.layTabs, binding!!.viewpager, TabStrategy(10, this)).attach()
        val response = sharedViewModel.offices.value
        // A response whose mfcList is null or empty triggers LoadOffices just like a missing
        // response; only a non-empty list skips the request.
        if (response == null || response.mfcList.isNullOrEmpty()) {
            viewModel.sendAction(MfcPagerAction.LoadOffices)
        }
    }

    override fun deliver(bundle: Bundle) {
        // The bundle is passed unchanged as the arguments of the details destination.
        findNavController().navigate(R.id.action_sysaLinMfcPagerFragment_to_sysaLinMfcDetailsFragment, bundle)
    }
}
