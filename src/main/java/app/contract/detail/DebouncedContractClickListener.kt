/*
 * Opens the service list for one contract, dropping any tap that comes within 500 ms of the last
 * accepted tap recorded in clickState.
 */
package app.contract.detail

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_contract.domain.entity.contract.Contracts
import ru.valvaro.android.feature_contract.presentation.details.ContractDetailFragment

class DebouncedContractClickListener(
    private val clickState: Ref.LongRef,
    private val fragment: ContractDetailFragment,
    private val contract: Contracts
) : View.OnClickListener {
    override fun onClick(view: View) {
        val nowMs = SystemClock.uptimeMillis()
        // Example: with the last accepted tap at 10 000 ms uptime, a tap at 10 400 is dropped (10
        // 400 ≤ 10 500) and one at 10 501 passes; a new LongRef starts at 0.
        if (nowMs <= (clickState.element + 500)) return
        clickState.element = SystemClock.uptimeMillis()
        fragment.navigateToServiceList(contract)
    }
}
