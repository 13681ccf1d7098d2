/*
 * Shows the consent step before a library card is connected. The user must tick the
 * data-processing checkbox, whose label links to the agreement, before Connect moves on to the
 * send-request screen. The ResultLoader view model is scoped to the library-card navigation
 * graph's back stack entry, so it is shared with other screens of that graph while that entry
 * stays on the back stack. Connect first disables both buttons. With the box unticked it marks the
 * checkbox as an error and re-enables the buttons; with it ticked it navigates on with a connect
 * argument.
 */
package ru.valvaro.android.feature_library_card.presentation.accept_to_connect

import app.selmeren.accept.CheckedChangeListener
import app.selmeren.accept.LibraryCardAcceptAction
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseFragment
import app.binding.AcceptToConnectBinding
import app.di.findDependencies
import androidx.core.os.bundleOf
import extensions.initialize
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.valvaro.android.yanao.R
import app.settings.LinkStore
import loader.ResultLoader

/**
 * Kind passed to CheckedChangeListener, both for the listener set in onViewCreated and for the one
 * set again after a failed Connect.
 */
private const val defaultIndex = 0

class LibraryCardAcceptToConnectFragment :
    BaseFragment<AcceptToConnectBinding>(AcceptToConnectBindingInflater) {

    /**
     * Lazy because findNavController needs the fragment attached to a navigation host;
     * getBackStackEntry throws IllegalArgumentException if nav_graph_library_card_feature is not
     * on the back stack.
     */
    private val navGraphEntry by lazy {
        findNavController().getBackStackEntry(R.id.nav_graph_library_card_feature)
    }

    /**
     * All three providers come from the graph entry, so the model lives as long as that entry
     * rather than as long as this fragment.
     */
    private val viewModel by createViewModelLazy(
        ResultLoader::class,
        { navGraphEntry.viewModelStore },
        { navGraphEntry.defaultViewModelCreationExtras },
        { navGraphEntry.defaultViewModelProviderFactory }
    )

    @Inject
    lateinit var appLinks: LinkStore

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and is the first access to viewModel, which resolves
        // navGraphEntry. appLinks is a lateinit field read in onViewCreated, so it must be set by
        // then or that read throws UninitializedPropertyAccessException.
        viewModel.provide(*findDependencies()).injectAcceptToConnect(this)
        super.onCreate(savedInstanceState)
        viewModel.enabled = false
    }

    override fun onViewCreated(view: View) {
        //set buttons clickable by default
        setButtonsClickable(true)

        //set listeners
        binding.checkBoxDataProcessing.setOnCheckedChangeListener(getCheckedListener())
        binding.btnConnect.setOnClickListener(getConnectListener())
        binding.btnCancel.setOnClickListener(getNavigateBackListener())

        //init policy agreement text view
        val rawText = getString(R.string.policy_agreement_main_part)
        val clickablePart = getString(R.string.policy_agreement_link_part)
        val resourceId = R.string.app_link_agreement
        val context = requireContext()
        // The agreement link is requested from appLinks under the key link_AGREEMENT, with the
        // app_link_agreement string resource id also passed.
        val linkBlankAgreement = appLinks.getLink(appLinks.preferences, "link_AGREEMENT", resourceId)
        binding.textDataProcessing.initialize(
            rawText,
            clickablePart,
            linkBlankAgreement,
            context,
            LibraryCardAcceptAction(this),
            R.color.red
        )
    }

    private fun getConnectListener(): View.OnClickListener {
        return View.OnClickListener {
            //set all clickable gone for double clicking on different buttons
            setButtonsClickable(false)

            // Both buttons were made unclickable just above. On this branch they stay that way
            // while the screen navigates away; the else branch makes them clickable again.
            if (binding.checkBoxDataProcessing.isChecked){
                //start loading
                viewLifecycleOwner.lifecycleScope.launch {
                    connectLibraryCard()
                }
            }else{
                //recheck for accepting policy agreement
                recheckAcceptingAgreement(defaultIndex, binding)

                //return clickable
                setButtonsClickable(true)
            }

        }
    }

    /**
     * The request itself is sent by the send-request screen, told by its argument to connect.
     */
    private fun connectLibraryCard() {
        // Navigates to libraryCardSendRequestFragment with ARGS_LIBRARY_CARD set to
        // RESULT_CONNECT_SEND.
        findNavController().navigate(
            R.id.libraryCardSendRequestFragment,
            bundleOf("ARGS_LIBRARY_CARD" to "RESULT_CONNECT_SEND")
        )
    }

    /**
     * Marks the unchecked terms checkbox as an error, and sets its listener (of the given kind)
     * again.
     */
    private fun recheckAcceptingAgreement(kind: Int, binding: AcceptToConnectBinding) {
        // Tints the checkbox's button drawable with checkbox_error_colors; when buttonDrawable is
        // null, no tint is applied.
        binding.checkBoxDataProcessing.buttonDrawable?.setTintList(
            resources.getColorStateList(R.color.checkbox_error_colors, requireContext().theme)
        )
        // Replaces the listener set in onViewCreated with a new CheckedChangeListener of the given
        // kind and the same binding.
        binding.checkBoxDataProcessing.setOnCheckedChangeListener(CheckedChangeListener(kind, binding))
    }

    fun setButtonsClickable(b : Boolean){
        // Changes only isClickable; the buttons' enabled state and look stay as they were.
        binding.btnConnect.isClickable = b
        binding.btnCancel.isClickable = b
    }

    private fun getCheckedListener(): CompoundButton.OnCheckedChangeListener? {
        return CheckedChangeListener(
            defaultIndex,
            binding
        )
    }

    private fun getNavigateBackListener(): (View) -> Unit {
        // Pops one destination off the navigation stack; the clicked view is ignored.
        return { view ->
            findNavController().navigateUp()
        }
    }
}
