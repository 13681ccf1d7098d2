/*
 * Hosts the send-request screen. onCreate injects through a ResultLoader view model that is stored
 * in the library-card navigation graph's back-stack entry, so other destinations in that graph
 * share the same loader. onCreate also reads the card argument before calling super.onCreate.
 * onViewCreated binds the state and effect handlers, then sends the initial action at most once
 * per screen. The OK button asks the loader for a result and then opens the scan-card destination.
 */
package ru.valvaro.android.feature_library_card.presentation.send_request

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.fragmentutil.collectWhenStarted
import app.fragmentutil.collectWhenStartedWithState
import app.ui.base.BaseFragment
import app.di.findDependencies
import librarycard2.SendRequestEffectHandler
import librarycard2.SendRequestStateHandler
import loader.ResultLoader
import ru.valvaro.android.feature_library_card.databinding.FragmentLibraryCardSendRequestBinding
import ru.valvaro.android.yanao.R

class LibraryCardSendRequestFragment :
    BaseFragment<FragmentLibraryCardSendRequestBinding>(FragmentLibraryCardSendRequestBinding::inflate) {

    /**
     * The factory lambda runs only on the first read of viewModel. viewModelFactory is lateinit,
     * so it must be assigned before that first read in onViewCreated, or the read throws.
     */
    internal val viewModel by viewModels<LibraryCardSendRequestViewModel> { viewModelFactory }

    /**
     * This is resolved lazily on first use. It requires the library-card graph to be on the back
     * stack, because getBackStackEntry throws otherwise.
     */
    private val navOwner by lazy {
        findNavController().getBackStackEntry(R.id.nav_graph_library_card_feature)
    }

    private val sendRequestViewModel: ResultLoader by createViewModelLazy(
        ResultLoader::class,
        { navOwner.viewModelStore },
        { navOwner.defaultViewModelCreationExtras },
        { navOwner.defaultViewModelProviderFactory }
    )
    lateinit var viewModelFactory: ViewModelProvider.Factory

    internal var cardArg: String? = null

    private var isCardActionSent = false

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        sendRequestViewModel.provide(*findDependencies()).injectSendRequest(this)
        sendRequestViewModel.enabled = true
        cardArg = arguments?.getString("ARGS_LIBRARY_CARD")
        // A non-null saved state means the screen is being recreated. The initial action is then
        // treated as already sent and is not repeated.
        isCardActionSent = savedInstanceState != null
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        collectWhenStartedWithState(viewModel.stateFlow, SendRequestStateHandler(this))
        collectWhenStarted(viewModel.effects, SendRequestEffectHandler(this))

        // Without the argument no action is sent. Only exactly "RESULT_CONNECT_SEND" selects the
        // connect action, and any other value selects the default. It is sent once per screen.
        if (!isCardActionSent) cardArg?.let{
            isCardActionSent = true
            if (it == "RESULT_CONNECT_SEND"){
                viewModel.sendAction(
                    SendRequestAction.ConnectSendAction
                )
            } else {
                viewModel.sendAction(
                    SendRequestAction.DefaultAction
                )
            }
        }

        binding.btnOk.setOnClickListener {
            // The loader's boolean picks the action: true sends ConnectSendAction and false sends
            // DefaultAction. Navigation runs right after this callback is registered, not from
            // inside it.
            sendRequestViewModel.loadResult {
                if (it) viewModel.sendAction(SendRequestAction.ConnectSendAction)
                else viewModel.sendAction(SendRequestAction.DefaultAction)
            }
            findNavController().navigate(
                LibraryCardSendRequestFragmentDirections.actionGlobalScanCard(
                    isCardNumberRequired = false
                )
            )
        }
    }

    fun showNoData(){
        // Nothing in this class hides the layout again once it is shown.
        binding.layNoData.root.visibility = View.VISIBLE
    }


    companion object {

        private const val NO_VALUE = 0
    }
}
