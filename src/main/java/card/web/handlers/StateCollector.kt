/*
 * Collects UiState values for the add-card web fragment and turns each one into a dialog or a view
 * change. IdleState and ErrorState show an error dialog whose callback sends RESULT_OK.
 * LoadingState runs the logout callbacks on the three components and then shows an auth-expired
 * dialog. FinishedState hides the web view, may reset the view model, refreshes the primary
 * component and shows a confirmation. Any value that matches none of the four type checks is
 * ignored.
 */
package card.web.handlers

import android.app.Activity
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.core_ui.listeners.DialogUtils
import app.fragmentutil.invokeLogoutCallbacks
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ru.valvaro.android.feature_card_management.presentation.card_new_web.AddNewCardWebFragment
import ru.valvaro.android.feature_card_management.presentation.card_new_web.UiState
import ru.valvaro.android.yanao.R
import ru.valvaro.android.feature_card_management.databinding.FragmentAddNewCardWebBinding

class StateCollector(
    private val fragment: AddNewCardWebFragment,
) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        val addCardFlowState: UiState = value
        val dialogUtils = DialogUtils
        if (addCardFlowState is UiState.IdleState) {
            dialogUtils.showConnectionError(
                fragment.requireContext(),
                { AddNewCardWebFragment.Companion.sendResult(fragment, Activity.RESULT_OK) })
        } else if (addCardFlowState is UiState.LoadingState) {
            // The logout callbacks run before the auth-expired dialog is built, so they do not
            // wait for the user to press its button.
            fragment.invokeLogoutCallbacks(
                fragment.primaryComponent,
                fragment.secondaryComponent,
                fragment.tertiaryComponent
            )
            dialogUtils.showErrorDialog(
                fragment.requireContext(),
                fragment.getString(R.string.app_auth_expire),
                AuthExpiredLambda(fragment)
            )
        } else if (addCardFlowState is UiState.FinishedState) {
            val shouldReset: Boolean = addCardFlowState.success
            // Hide the web view once the view lifecycle reaches CREATED
            fragment.lifecycleScope.launch {
                // repeatOnLifecycle suspends the launched coroutine until the view lifecycle is
                // destroyed. It runs the block each time that lifecycle reaches CREATED, so hiding
                // the web view is deferred rather than done inline.
                fragment.getViewLifecycleOwner().repeatOnLifecycle(Lifecycle.State.CREATED, {
                    // runCatching absorbs the NullPointerException from binding!! when _binding is
                    // null, so a missing binding does not crash the coroutine.
                    runCatching {
                        val binding: FragmentAddNewCardWebBinding? = fragment._binding as FragmentAddNewCardWebBinding?
                        binding!!.webviewMir.setVisibility(View.GONE)
                    }
                    Unit
                })
            }
            // The view model is reset only when success is true. The refresh and the confirmation
            // dialog below happen in both cases.
            if (shouldReset) {
                fragment.addCardViewModel.reset()
            }
            fragment.primaryComponent.onRefresh()
            dialogUtils.showMessageDialog(
                fragment.requireContext(),
                fragment.getString(R.string.card_claim_accepted),
                fragment.getString(R.string.card_new_to_claim_title),
                fragment.getString(R.string.card_new_to_claim_ok),
                {
                    // This branch sends the result carried by the FinishedState, while the other
                    // branches always send RESULT_OK.
                    AddNewCardWebFragment.Companion.sendResult(
                        fragment,
                        addCardFlowState.result
                    )
                })
        } else if (addCardFlowState is UiState.ErrorState) {
            // The dialog text is the ErrorState's own message, not a string resource.
            dialogUtils.showErrorDialog(
                fragment.requireContext(),
                addCardFlowState.message,
                { AddNewCardWebFragment.Companion.sendResult(fragment, Activity.RESULT_OK) })
        }
    }
}
