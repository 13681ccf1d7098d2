/*
 * Runs the add-card flow either natively or through a web page. When the nav-graph holder is
 * initialized, registration continues at once. Otherwise MIR cards first get a yes/no prompt: yes
 * continues and no opens the web page. Other cards go straight to the web page. The page posts
 * messages to JsBridge: a success continues registration once, and a failure shows a retry dialog
 * that leaves the page. The loader follows the view model's state, and its effects go to
 * StateCollector.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new_web

import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import app.database.DatabaseProvider
import app.di.component.appComponent
import androidx.navigation.fragment.findNavController
import card.web.handlers.StateCollector
import app.core_ui.listeners.DialogUtils
import app.fragmentutil.collectWhenStarted
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import ru.valvaro.android.feature_card_management.databinding.FragmentAddNewCardWebBinding
import ru.valvaro.android.feature_card_management.domain.entity.card_new.AddCardMirSuccessResponse
import ru.valvaro.android.yanao.R
import app.settings.LinkStore
import app.di.component.featureDependencies
import app.ui.base.setOnThrottledClickListener

class AddNewCardWebFragment :
    BaseFragment<FragmentAddNewCardWebBinding>(FragmentAddNewCardWebBinding::inflate) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    val viewModel by viewModels<AddNewCardWebViewModel> { viewModelFactory }
    /**
     * Scoped to the card management nav graph, so this holder is shared with that graph's
     * fragments and lives while the graph is on the back stack.
     */
    private val databaseViewModel by navGraphViewModels<DatabaseProvider>(R.id.nav_graph_card_management_feature)

    /**
     * Missing arguments or a missing key both give false.
     */
    private val isMirCard: Boolean by lazy {
        arguments?.getBoolean("ADD_CARD_MIR", false) ?: false
    }

    @Inject
    lateinit var appLinks: LinkStore

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the fragment is handed over before the lateinit @Inject
        // fields are first read in onViewCreated.
        databaseViewModel.getDatabase(appComponent(), featureDependencies()).showAddCardWeb(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? AppCompatActivity)?.supportActionBar?.run {
            title = appLinks.getLink(appLinks.preferences, "link_MIR_header", R.string.app_link_add_mir)
        }

        // The loader shows only for LoadingState; every other state hides it.
        collectWhenStarted(viewModel.stateFlow) { state ->
            binding.loader.isVisible = state is UiState.LoadingState
        }
        collectWhenStarted(viewModel.effects, StateCollector(this))

        if (databaseViewModel.isInitialized) {
            continueRegistration()
        } else {
            if (isMirCard) {
                binding.layRegisterRequest.isVisible = true
                binding.btnYes.setOnThrottledClickListener {
                    continueRegistration()
                }
                binding.btnNo.setOnThrottledClickListener {
                    showWebView()
                }
            } else {
                showWebView()
            }
        }
    }

    /**
     * MIR cards start the flow with StartAction, while other cards only send StopAction from a
     * coroutine bound to the fragment's lifecycle.
     */
    fun continueRegistration() {
        if (isMirCard) {
            viewModel.sendAction(FragmentAction.StartAction)
        } else {
            lifecycleScope.launch { awaitResult() }
        }
    }

    /**
     * Leaves the page with its result: back to the cards list, or to whatever opened the page
     * when the cards list is not on the back stack (the HelloMir deep link).
     */
    fun sendResult(result: Int?) {
        lifecycleScope.launch {
            // popBackStack returns false when the cards list is not on the back stack, and the
            // false inclusive flag keeps the cards list itself shown.
            if (!findNavController().popBackStack(R.id.cardsListFragment, false)) {
                findNavController().navigateUp()
            }
        }
    }

    /** The holder view model: whether the claim is made for a child (no MIR registration then). */
    val addCardViewModel get() = databaseViewModel

    suspend fun awaitResult() {
        // JsBridge calls arrive on a WebView background thread, so the action is switched to the
        // main thread.
        withContext(Dispatchers.Main) {
            viewModel.sendAction(FragmentAction.StopAction)
        }
    }

    fun showWebView() {
        binding.layRegisterRequest.isGone = true
        binding.webviewMir.isVisible = true
        val url = appLinks.getLink(appLinks.preferences, "link_MIR", R.string.app_link_add_mir)
        binding.webviewMir.apply {
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.javaScriptEnabled = true
            // Forwards messages posted by the page to the native bridge
            evaluateJavascript(
                "window.addEventListener('message', event => JSBridge.showMessageInNative(event.data))",
                null
            )
            // The name matches the one used in the injected script, and the object reaches page
            // scripts only from the next load, which loadUrl starts.
            addJavascriptInterface(JsBridge(), "JSBridge")
            webViewClient = CardWebViewClient(this@AddNewCardWebFragment, this)
            loadUrl(url)
        }
    }

    inner class JsBridge {
        @JavascriptInterface
        fun showMessageInNative(message: String) {
            // Unknown keys from the page are skipped, but a message that is not valid JSON for the
            // response type makes decodeFromString throw.
            val serializableJson = Json { ignoreUnknownKeys = true }
            val response = serializableJson.decodeFromString(AddCardMirSuccessResponse.serializer(), message)
            when (response.isSuccess) {
                true -> {
                    // The flag is never reset here, so repeated success messages continue
                    // registration only once: a second message sees true and returns.
                    if (viewModel.sending) return
                    viewModel.sending = true
                    continueRegistration()
                }

                false -> {
                    lifecycleScope.launch {
                        var shown = false
                        // The block reruns on every return to STARTED, and the shown flag limits
                        // it to one dialog and one StopAction, which wait until the view is
                        // started.
                        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            if (shown) return@repeatOnLifecycle
                            shown = true
                            DialogUtils.showRetryError(requireContext(), null) {
                                sendResult(-1)
                            }
                            awaitResult()
                        }
                    }
                }

                null -> {}
            }
        }
    }

    companion object {
        fun sendResult(fragment: AddNewCardWebFragment, result: Int?) = fragment.sendResult(result)
    }
}
