/*
 * Hosts the support chat page in a WebView, with a toolbar action to delete chat data and a way to
 * return a picked file to the page. On creation it builds a store scoped to the support navigation
 * graph and uses it to inject this fragment before super.onCreate runs. onViewCreated shows the
 * loader, reads the chat URL from appLinks, enables the WebView settings, attaches both clients
 * and loads the page. A file chosen in the picker reaches the page through filePathCallback, which
 * is cleared after every answer.
 */
package ru.valvaro.android.feature_user_support.presentation.jivo

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.ValueCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseFragment
import app.core_ui.listeners.DialogUtils
import core.CoreDependencies
import logging.AppLogger
import ru.valvaro.android.feature_user_support.databinding.FragmentUserSupportJivoBinding
import ru.valvaro.android.yanao.R
import app.settings.LinkStore
import ui.DeleteChatDataListener
import ui.JivoWebChromeClient
import ui.JivoWebViewClient
import common.FeatureDependencies
import storebuilder.RecordStoreBuilder

class UserSupportJIVOFragment :
    BaseFragment<FragmentUserSupportJivoBinding>(FragmentUserSupportJivoBinding::inflate) {
    /**
     * Pending WebView file chooser callback. Each path of the launcher answers it once and then
     * sets it to null, so a callback is never invoked twice, and a null answer tells the page that
     * no file was chosen.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? =
        null
    /**
     * Registered as a field initializer because result registration must happen before the
     * fragment is started. Only the single URI in result.data is passed on, so an OK result
     * without data still resolves the callback with null.
     */
    val filePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val uri: Uri? = result.data?.data
            if (uri != null) {
                // Данные получены, вызываем колбэк
                filePathCallback?.onReceiveValue(arrayOf(uri))
                filePathCallback = null
            } else {
                // Если нет данных, вызываем null
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
            }
        } else {
            // Если выбор отменен
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
        }
    }
    /**
     * Lazy because the nav controller can only be found after the fragment is attached. The graph
     * entry must be on the back stack, or getBackStackEntry throws IllegalArgumentException.
     */
    private val navBackStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.nav_graph_user_support_feature)
    }
    /**
     * The store, factory and extras all come from the graph's back stack entry, so every
     * destination in that graph shares this instance.
     */
    private val viewModel by createViewModelLazy(viewModelClass = RecordStoreBuilder::class, storeProducer = { navBackStackEntry.viewModelStore }, factoryProducer = { navBackStackEntry.defaultViewModelProviderFactory }, extrasProducer = {
        navBackStackEntry.defaultViewModelCreationExtras
    })

    /**
     * lateinit, so it must be assigned before onViewCreated reads it, or
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var appLinks: LinkStore

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate, so injected fields are set before any later
        // lifecycle callback uses them.
        viewModel.build(CoreDependencies.from(this), FeatureDependencies.from(this)).injectJivo(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(
            R.menu.menu_delete, menu
        )
    }

    override fun onDestroyView() {
        // Stops any page load still in progress before the view and its binding are torn down.
        requireBinding().wvMain.stopLoading()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true only for the delete item, which consumes the event. The dialog receives the
        // message and then the no, settings and yes labels in that order, and its right button is
        // handled by DeleteChatDataListener.
        if (item.itemId == R.id.delete) {
            val message = getString(R.string.chat_message)
            val no = getString(R.string.dialog_not)
            val yes = getString(R.string.dialog_yes)
            val gotoSettings = getString(R.string.chat_delete_data)
            DialogUtils.showTwoButtonDialog(
                requireContext(),
                message,
                no,
                gotoSettings,
                yes,
                onRightClick = DeleteChatDataListener(this)
            )
            return true
        } else return false
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showLoader(true)
        val url = appLinks.getLink(appLinks.preferences, "link_JIVO", R.string.app_link_jivo)
        val webView = requireBinding().wvMain
        webView.settings.javaScriptEnabled = true // Включаем JavaScript
        webView.settings.domStorageEnabled = true  // Включаем локальное хранилище
        webView.settings.allowFileAccess = true    // Разрешаем доступ к файлам
        webView.settings.allowContentAccess = true // Разрешаем доступ к содержимому
        webView.settings.javaScriptCanOpenWindowsAutomatically =
            true  // Позволяет открывать окна автоматически
        webView.settings.loadsImagesAutomatically = true // Включаем автоматическую загрузку изображений

        webView.webViewClient = JivoWebViewClient(this@UserSupportJIVOFragment)
        webView.webChromeClient = JivoWebChromeClient(this@UserSupportJIVOFragment)
        webView.loadUrl(url)
        // Without this call the fragment takes no part in the options menu, and
        // onCreateOptionsMenu never inflates the delete item.
        setHasOptionsMenu(true)
    }

    fun showLoader(status: Boolean) {
        // Toggles only the loader's visibility and logs the WebView's alpha under a fixed tag. It
        // needs the binding, so it must not be called once the view is gone.
        requireBinding().loader.isVisible = status
        AppLogger.tag("ChatJivoFragment")
        AppLogger.log("alpha = ${requireBinding().wvMain.alpha}")
    }
}
