/*
 * Shows the FAQ page in a WebView. In onCreate the fragment gets its dependencies from a component
 * built by a view model shared across the support nav graph. In onViewCreated it shows a loader,
 * looks up the FAQ link and loads it into a WebView that has JavaScript enabled and a
 * FaqWebViewClient. Loading is stopped when the view is destroyed.
 */
package ru.valvaro.android.feature_user_support.presentation.faq

import android.os.Bundle
import android.view.View
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import common.FeatureDependencies
import core.CoreDependencies
import javax.inject.Inject
import storebuilder.RecordStoreBuilder
import ru.valvaro.android.feature_user_support.databinding.FragmentUserSupportFaqBinding
import ru.valvaro.android.yanao.R
import app.settings.LinkStore
import support.faq.FaqWebViewClient

class UserSupportFaqFragment : BaseFragment<FragmentUserSupportFaqBinding>(FragmentUserSupportFaqBinding::inflate) {
    @Inject
    lateinit var appLinks: LinkStore

    /**
     * Scoped to the user-support nav graph, so the feedback screen gets the same instance.
     */
    private val viewModel: RecordStoreBuilder by navGraphViewModels(R.id.nav_graph_user_support_feature)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inject dependencies from the component shared across the feature's nav graph
        val listener = viewModel.build(CoreDependencies.from(this), FeatureDependencies.from(this))
        listener.injectFaq(this)

        // Injection runs before super.onCreate, so appLinks is set before the view is created and
        // read in onViewCreated.
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // Stops any page still loading before the view is torn down.
        binding.webView.stopLoading()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View) {
        binding.loader.visibility = View.VISIBLE

        // The link is looked up under the key "link_FAQ", and the R.string.app_link_faq resource
        // is also passed in.
        val link = appLinks.getLink(appLinks.preferences, "link_FAQ", R.string.app_link_faq)

        val webSettings = binding.webView.settings
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.javaScriptEnabled = true
        // The client is given this fragment.
        binding.webView.webViewClient = FaqWebViewClient(this)
        binding.webView.loadUrl(link)
    }
}
