/*
 * Shows the disconnect screen, with a selectable list of reasons and cancel and disconnect
 * buttons, driven by LorvaTroViewModel. While the fragment is started, state and effects are
 * collected by DisconnectStateCollector and DisconnectEventCollector, and both are given this
 * fragment. Both buttons ignore taps while the state is LoadingState. The start action is sent
 * only while the view model is still in IdleState, so a view recreated after that sends no second
 * start action.
 */
package ru.valvaro.android.feature_longevity.presentation.disconnect

import lorvatro.LongevityDeclineAdapter
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import javax.inject.Inject
import lorvatro.DisconnectEventCollector
import lorvatro.DisconnectStateCollector
import model.disconnect.ReasonDisconnect
import app.di.findDependencies
import app.certificates.presenter.PresenterBuilder
import ru.valvaro.android.feature_longevity.databinding.FragmentLorvaTroBinding
import ru.valvaro.android.yanao.R
import app.fragmentutil.collectWhenStarted

class LorvaTroFragment :
    BaseFragment<FragmentLorvaTroBinding>(FragmentLorvaTroBinding::inflate) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel: LorvaTroViewModel by viewModels { viewModelFactory }

    /**
     * Scoped to the longevity nav graph, so this instance is shared with the other screens of that
     * graph.
     */
    private val sendViewModel: PresenterBuilder by navGraphViewModels(R.id.nav_graph_longevity_feature)

    /**
     * Built on first use without locking, so it must only be touched from the main thread. Its
     * click handler rewrites viewModel.reasons in place and then hands the adapter a fresh copy.
     */
    val reasonsAdapter: LongevityDeclineAdapter by lazy(LazyThreadSafetyMode.NONE) {
        LongevityDeclineAdapter(onItemClick = { selected: ReasonDisconnect ->
            // Rebuild the list so that only the clicked reason is marked as selected
            val updated = ArrayList<ReasonDisconnect>()
            val reasons = viewModel.reasons
            for (reason in reasons) {
                // Every reason is first copied as unchecked, and then the clicked one is found by
                // text and replaced with a checked copy. For example, clicking the second of three
                // gives false, true, false.
                updated.add(ReasonDisconnect(reason.id, reason.text, false))
            }
            reasons.clear()
            val index = updated.indexOfFirst { it.text == selected.text }
            updated[index] = ReasonDisconnect(selected.id, selected.text, true)
            reasons.addAll(updated)
            reasonsAdapter.items = viewModel.reasons.toList()
            reasonsAdapter.notifyDataSetChanged()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, so the presenter work finishes before the base
        // fragment's own onCreate.
        sendViewModel.createPresenter(*findDependencies()).navigateToDisconnect(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        collectWhenStarted(viewModel.stateFlow, DisconnectStateCollector(this))
        collectWhenStarted(viewModel.effects, DisconnectEventCollector(this))

        requireBinding().btnCancel.setOnClickListener {
            if (viewModel.currentState == LorvaTroState.LoadingState) return@setOnClickListener
            findNavController().navigateUp()
        }

        requireBinding().btnDisconnect.setOnClickListener {
            if (viewModel.currentState == LorvaTroState.LoadingState) return@setOnClickListener
            // The selected reason's id, as the reasons list gives it; -1 when none is selected.
            val reason = reasonsAdapter.items.firstOrNull { it.isCheck }?.id ?: -1
            viewModel.sendAction(LorvaTroAction.OnSendClicked(reason))
        }

        if (viewModel.currentState == LorvaTroState.IdleState) {
            viewModel.sendAction(LorvaTroAction.OnStartAction)
        }
    }

    /**
     * This changes only clickability, and the listeners keep their own LoadingState check.
     */
    fun setButtonsClickable(enable: Boolean) {
        requireBinding().btnCancel.isClickable = enable
        requireBinding().btnDisconnect.isClickable = enable
    }
}
