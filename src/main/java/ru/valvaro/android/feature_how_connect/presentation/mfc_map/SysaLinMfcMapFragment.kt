/*
 * Hosts a WebView that loads an offices map page from a configurable link and wipes web data when
 * its view goes away. In onCreate, the graph-scoped offices view model gets core and feature
 * dependencies and is then handed this fragment, all before the base onCreate. In onViewCreated
 * the link comes from the injected link store, a language cookie is set for it, and the page loads
 * with JavaScript on through a client given this fragment and the link. In onDestroyView the
 * cache, history, all cookies and the storage of every origin in clearedOrigins are removed.
 */
package ru.valvaro.android.feature_how_connect.presentation.mfc_map

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import databinding.MfcMapBinding
import core.CoreDependencies
import app.sysalin.SysaLinOfficesViewModel
import javax.inject.Inject
import app.settings.LinkStore
import logging.AppLogger
import ru.valvaro.android.core_ui.AppLoader
import ru.valvaro.android.yanao.R
import common.FeatureDependencies
import velrolix.SysaLinWebViewClient

class SysaLinMfcMapFragment :
    BaseFragment<MfcMapBinding>(MfcMapInflater) {

    /**
     * lateinit, so it must be assigned before onViewCreated reads it, or an
     * UninitializedPropertyAccessException is thrown.
     */
    @Inject
    lateinit var appLinks: LinkStore

    companion object {
        const val defaultId = 0
    }

    private val viewModel: SysaLinOfficesViewModel by navGraphViewModels(R.id.nav_graph_how_connect_feature)

    // Filled by the web view client with the origins whose storage is removed on destroy.
    val clearedOrigins = mutableSetOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel.obtainOffices(CoreDependencies.from(this), FeatureDependencies.from(this))
            .openMfcMap(this@SysaLinMfcMapFragment)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // Done before super.onDestroyView runs; true removes the disk cache files as well as the
        // in-memory cache.
        binding!!.mapMfc.clearCache(true)
        binding!!.mapMfc.clearHistory()
        CookieManager.getInstance().also {
            // CookieManager is process-wide, so this drops cookies for every WebView in the app,
            // not just this map; flush then writes the emptied store to disk.
            it.removeAllCookies(null)
            it.flush()
        }
        WebStorage.getInstance().also {
            AppLogger.tag("SysaLinMfcMapFragment")
            AppLogger.log("clearStorage $clearedOrigins")
            for (clearedOrigin in clearedOrigins) {
                it.deleteOrigin(clearedOrigin)
            }
        }
        super.onDestroyView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View) {
        val link = appLinks.getLink(
            appLinks.preferences,
            "link_MFC_MAP",
            R.string.app_link_mfc_map
        )

        with(binding!!.mapMfc) {
            settings.javaScriptEnabled = true
            webViewClient = SysaLinWebViewClient(this@SysaLinMfcMapFragment, link)
            CookieManager.getInstance().also {
                // Set before loadUrl so the first request for the link already carries it; the
                // value comes from a format string filled with "ru".
                it.setCookie(link, getString(R.string.how_connect_language_cookie, "ru"))
            }
            loadUrl(link)
        }
    }

    // Inflates the layout and binds its views, failing when a required child view is missing.
    object MfcMapInflater :
        Function3<@ParameterName(name = "inflater") LayoutInflater, @ParameterName(name = "parent") ViewGroup?, @ParameterName(
            name = "attachToRoot"
        ) Boolean, MfcMapBinding> {

        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToRoot: Boolean
        ): MfcMapBinding {

            val view = inflater.inflate(
                R.layout.fragment_how_connect_mfc_map,
                parent, false
            )

            if (attachToRoot) parent!!.addView(view)

            var id = R.id.loader
            val loader = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.loader) as AppLoader?
            if (loader != null) {
                // Set ahead of the lookup, so a missing mapMfc makes the exception name mapMfc,
                // while a missing loader leaves id as loader.
                id = R.id.mapMfc
                val mapMfc = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.mapMfc) as WebView?
                if (mapMfc != null) {
                    return MfcMapBinding(
                        view as CoordinatorLayout,
                        loader,
                        mapMfc,
                    )
                }
            }

            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

    }


}
