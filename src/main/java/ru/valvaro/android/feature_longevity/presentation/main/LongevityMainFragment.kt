/*
 * Main longevity screen. onCreate builds a presenter from the PresenterBuilder scoped to the
 * feature's nav graph. onViewCreated then starts collecting state and effects from the history
 * view model while the fragment is started. It also sets the header text with a link read from
 * LinkStore and wires the connect button. Status is loaded only when the presenter builder reports
 * isEnabled.
 */
package ru.valvaro.android.feature_longevity.presentation.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import app.di.findDependencies
import kotlin.jvm.internal.Ref
import app.fragmentutil.collectWhenStarted
import extensions.setTextWithLinks
import app.certificates.presenter.PresenterBuilder
import javax.inject.Inject
import app.settings.LinkStore
import app.longevity.main.ConnectButtonClickListener
import app.longevity.main.LongevityEffectCollector
import app.longevity.main.LongevityStateCollector
import app.longevity.main.ShowLongevityMessageAction
import ru.valvaro.android.feature_longevity.databinding.FragmentLongevityMainBinding
import ru.valvaro.android.yanao.R

class LongevityMainFragment : BaseFragment<FragmentLongevityMainBinding>(
    FragmentLongevityMainBinding::inflate
) {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The view model is created lazily through the injected factory, so viewModelFactory must be
     * injected before statusViewModel is first read.
     */
    private val statusViewModel by viewModels<LongevityHistoryViewModel> {
        viewModelFactory
    }

    @Inject
    lateinit var appLinks: LinkStore

    /**
     * This is scoped to the feature's nav graph, so fragments in that graph share one instance.
     */
    val connectViewModel by navGraphViewModels<PresenterBuilder>(R.id.nav_graph_longevity_feature)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The dependencies from findDependencies() are spread as varargs into createPresenter.
        // This runs before super.onCreate.
        connectViewModel.createPresenter(*findDependencies()).navigateToMain(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        collectWhenStarted(
            flow = statusViewModel.stateFlow,
            collector = LongevityStateCollector(this)
        )
        collectWhenStarted(
            flow = statusViewModel.effects,
            collector = LongevityEffectCollector(this)
        )
        val textDesc = getString(R.string.longevity_desc)
        val textLink = getString(R.string.longevity_desc_link)
        val context = requireContext()
        // The URL is read from the link store's preferences under the key "link_LONGEVITY", with
        // R.string.app_link_longevity passed along.
        val url = appLinks.getLink(
            appLinks.preferences,
            "link_LONGEVITY",
            R.string.app_link_longevity
        )
        binding.textHeaderDesc.setTextWithLinks(
            textDesc,
            textLink,
            url,
            context,
            ShowLongevityMessageAction(this),
            null,
            true
        )
        val btnConnect = binding.btnConnect
        btnConnect.setOnClickListener(
            ConnectButtonClickListener(Ref.LongRef(), this)
        )
        // Status is requested only when connectViewModel.isEnabled; otherwise no load starts and the
        // screen keeps whatever state it starts with.
        if (connectViewModel.isEnabled) {
            statusViewModel.sendAction(LongevityMainEvent.LoadStatus)
        }
    }

    fun setNoDataVisible(visible: Boolean) {
        // GONE is used rather than INVISIBLE, so the hidden layout takes no space.
        binding.layNoData.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        const val INITIAL_FLAG = 0
    }
}
