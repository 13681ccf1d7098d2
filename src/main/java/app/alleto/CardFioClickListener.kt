/*
 * Handles a click on the owner list screen. Repeats within 500 ms are ignored. It reads the item
 * at the adapter's selected position, copies its child flag into the owner view model and sends
 * that flag with the item's persId to the list view model. If that slot holds null, it shows an
 * error dialog instead.
 */
package app.alleto

import android.os.SystemClock
import android.view.View
import app.core_ui.listeners.DialogUtils
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_card_management.presentation.fio_list.CardsFioListFragment
import ru.valvaro.android.feature_card_management.presentation.fio_list.FioListAction

class CardFioClickListener(
    val clickGuard: Ref.LongRef,
    val fragment: CardsFioListFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Ignore clicks that come within 500 ms of the previous one
        if (SystemClock.uptimeMillis() <= clickGuard.element + 500) return
        clickGuard.element = SystemClock.uptimeMillis()

        val childFio = fragment.adapter.currentList[
            fragment.adapter.selectedPosition
        ]

        if (childFio != null) {
            // A null child flag counts as not a child.
            val isChildChecked = childFio.isChild ?: false
            fragment.ownerViewModel.isInitialized = isChildChecked
            fragment.fioViewModel.sendAction(
                FioListAction.SetChildSelected(
                    isChildChecked,
                    childFio.persId
                )
            )
        } else {
            DialogUtils.showErrorDialog(fragment.requireContext())
        }
    }
}
