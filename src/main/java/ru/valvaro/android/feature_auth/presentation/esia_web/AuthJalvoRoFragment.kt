/*
 * Hosts a WebView for ESIA login that loads the URL passed in as "ARGS_ESIA_URL". If that argument
 * is missing or empty, it shows an error dialog and loads nothing. Cache, history and cookies are
 * wiped before the page loads and again when the view is destroyed, so no session carries over
 * between attempts. When the view is destroyed, origins stored in clearedOrigins also have their
 * web storage deleted. Loader and navigation collectors turn the view model's state and effects
 * into UI changes.
 */
package ru.valvaro.android.feature_auth.presentation.esia_web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebStorage
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import app.card.provider.LazyFeatureProvider
import app.core_ui.listeners.DialogUtils
import app.fragmentutil.collectWhenStarted
import app.ui.base.BaseFragment
import app.di.findDependencies
import app.jalvoro.EsiaChromeClient
import app.jalvoro.JalvoRoViewClient
import app.jalvoro.LoaderStateCollector
import app.jalvoro.NavigationStateCollector
import javax.inject.Inject
import logging.AppLogger
import ru.valvaro.android.feature_auth.databinding.FragmentAuthJalvoRoBinding
import ru.valvaro.android.yanao.R

/**
 * Фрагмент WebView для авторизации ЕСИА.
 */
class AuthJalvoRoFragment() :
    BaseFragment<FragmentAuthJalvoRoBinding>(FragmentAuthJalvoRoBinding::inflate) {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel: AuthJalvoRoViewModel by viewModels { viewModelFactory }

    val glueViewModel: LazyFeatureProvider by navGraphViewModels(R.id.nav_graph_auth_feature)

    var esiaUrl = ""

    /**
     * The origins in this set have their WebStorage data deleted in onDestroyView.
     */
    val clearedOrigins = mutableSetOf<String>()

    override fun onCreate(
        savedInstanceState: android.os.Bundle?,
    ) {
        // Injection runs before super.onCreate, so viewModelFactory is set before anything can
        // read the lazily created viewModel.
        glueViewModel.provide(*findDependencies()).injectJalvoRo(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // Stops any page still loading before the wipe, so that load cannot write new cache or
        // cookies afterwards.
        requireBinding().webview.stopLoading()
        clearWebData()
        WebStorage.getInstance().let { storage ->
            val logger = AppLogger.tree
            logger.tag("AuthJalvoRoFragment")
            logger.debug("clearStorage $clearedOrigins")
            clearedOrigins.forEach { origin ->
                storage.deleteOrigin(origin)
            }
        }
        super.onDestroyView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(
        view: android.view.View,
    ) {
        // Both collectors run only while the fragment is started.
        collectWhenStarted(viewModel.stateFlow, LoaderStateCollector(this))
        collectWhenStarted(viewModel.effects, NavigationStateCollector(this))
        val urlFromArgs = arguments?.getString("ARGS_ESIA_URL")
        if (urlFromArgs.isNullOrEmpty()) {
            DialogUtils.showErrorDialog(requireContext())
        } else {
            esiaUrl = urlFromArgs
            // Clears data before the first load, so login never starts with cookies left over from
            // an earlier session.
            clearWebData()
            viewModel.isReady = true
            requireBinding().webview.settings.javaScriptEnabled = true
            requireBinding().webview.webViewClient = JalvoRoViewClient(this)
            requireBinding().webview.webChromeClient = EsiaChromeClient(this)
            // JavaScript and both clients are set before loadUrl, so they handle the very first
            // page.
            requireBinding().webview.loadUrl(esiaUrl)
        }
    }

    fun clearWebData() {
        // Passing true also deletes the WebView's cached files on disk, not just the in-memory
        // cache.
        requireBinding().webview.clearCache(true)
        requireBinding().webview.clearHistory()
        val cookieManager = CookieManager.getInstance()
        // Passing null means no callback; removal is asynchronous, and flush then writes the
        // cookie store's current state to storage.
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
    }
}
