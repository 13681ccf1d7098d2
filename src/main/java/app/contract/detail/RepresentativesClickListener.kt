/*
 * Handles a tap on a contract's representatives entry after the same 500 ms debounce as the other
 * contract listeners. It shows a generic error dialog when the contract has no representative
 * list. Otherwise it switches off the fragment's actions and navigates to the representatives
 * screen with the list as an argument.
 */
package app.contract.detail

import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.findNavController
import app.core_ui.listeners.DialogUtils
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_contract.domain.entity.contract.Contracts
import ru.valvaro.android.feature_contract.presentation.details.ContractDetailFragment
import ru.valvaro.android.yanao.R
import androidx.core.os.bundleOf

class RepresentativesClickListener(
    private val clickState: Ref.LongRef,
    private val fragment: ContractDetailFragment,
    private val contract: Contracts
) : View.OnClickListener {
    override fun onClick(view: View) {
        val nowMs = SystemClock.uptimeMillis()
        if (nowMs <= (clickState.element + 500)) return
        clickState.element = SystemClock.uptimeMillis()
        val representatives = contract.agentfioList
        if (representatives == null) {
            // The tap is already stamped in clickState, so a retry within 500 ms is ignored even
            // though nothing opened.
            DialogUtils.showErrorDialog(fragment.context)
            return
        }
        // Actions are switched off before navigating; the state collector switches them back on
        // when it handles SubContracts or Loading.
        fragment.setActionsClickable(false)
        // The list is copied into an ArrayList so bundleOf receives a concrete Serializable list.
        val args = bundleOf(
            "ARGS_REPRESENTATIVES" to ArrayList(representatives)
        )
        fragment.findNavController().navigate(
            R.id.action_contractDetail_to_contractRepresentatives,
            args
        )
    }
}
