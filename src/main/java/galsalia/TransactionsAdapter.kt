/*
 * Shows paged TransactionsData rows in a list and reports row taps through the onItemClick lambda
 * passed to the constructor. onCreateViewHolder inflates item_transactions_list and looks up every
 * required child view, failing at once if one is absent. onBindViewHolder fills those views from
 * an item, putting "-" in place of blank or null fields. Each bind attaches a fresh
 * DebouncedClickListener with its own timer, and that listener calls back into this adapter's
 * onItemClick.
 */
package galsalia

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import kotlin.jvm.internal.Ref
import ru.valvaro.android.core_ui.custom_view.AppInfoView
import ru.valvaro.android.feature_certificates.domain.entity.transactions.TransactionsData
import ru.valvaro.android.yanao.R
import app.ui.binding.ServiceBinding

class TransactionsAdapter(
    val onItemClick: (TransactionsData) -> Unit
) : PagingDataAdapter<TransactionsData, TransactionsAdapter.TransactionsViewHolder>(
    TransactionsItemComparator
) {
    /**
     * DiffUtil checks identity with full equality and contents with hash codes; the contents check
     * runs only for pairs already found equal.
     */
    object TransactionsItemComparator : DiffUtil.ItemCallback<TransactionsData>() {
        override fun areItemsTheSame(oldItem: TransactionsData, newItem: TransactionsData): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: TransactionsData,
            newItem: TransactionsData
        ): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }
    }

    inner class TransactionsViewHolder(val binding: ServiceBinding) :
        RecyclerView.ViewHolder(binding.container)

    override fun onBindViewHolder(holder: TransactionsViewHolder, position: Int) {
        /**
         * getItem yields null for a placeholder position, in which case nothing is bound and the
         * row keeps what it showed before.
         */
        getItem(position)?.let { item ->
            with(holder.binding) {
                val context = container.context
                (fourthView as TextView).text = context.getString(
                    R.string.text_transactions_adapter_op_number,
                    item.opNumber.takeUnless { it.isNullOrBlank() } ?: "-"
                )
                // Each text field falls back to "-" when it is null, empty or blank, so a datetime
                // of "  " shows as "-".
                titleView.text = item.opDatetime.takeUnless { it.isNullOrBlank() } ?: "-"
                (thirdView as AppInfoView).text = item.opName.takeUnless { it.isNullOrBlank() } ?: "-"
                (secondView as AppInfoView).text = item.fullAmount.takeUnless { it.isNullOrBlank() } ?: "-"
                (firstView as AppInfoView).text = item.amount.takeUnless { it.isNullOrBlank() } ?: "-"
                // A new timer starting at 0 is made on every bind, so throttling applies per bound
                // row and a rebind resets it.
                val defaultThrottleTimer = Ref.LongRef()

                container.setOnClickListener(DebouncedClickListener(defaultThrottleTimer, this@TransactionsAdapter, item))

            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TransactionsViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_transactions_list,
            parent,
            false
        )
        // Every view of the layout is required; a missing one fails with its resource name
        var missingId = R.id.imageTransactionsAdapterOpNumber
        // Children are looked up in a fixed order, and missingId is moved forward before each
        // lookup so that it always names the view being sought.
        val image: ImageView? = ViewBindings.findChildViewById(view, missingId)
        if (image != null) {
            missingId = R.id.textTransactionsAdapterAmount
            val amount: AppInfoView? = ViewBindings.findChildViewById(view, missingId)
            if (amount != null) {
                missingId = R.id.textTransactionsAdapterFullAmount
                val fullAmount: AppInfoView? = ViewBindings.findChildViewById(view, missingId)
                if (fullAmount != null) {
                    missingId = R.id.textTransactionsAdapterOpDatetime
                    val opDatetime: TextView? = ViewBindings.findChildViewById(view, missingId)
                    if (opDatetime != null) {
                        missingId = R.id.textTransactionsAdapterOpName
                        val opName: AppInfoView? = ViewBindings.findChildViewById(view, missingId)
                        if (opName != null) {
                            missingId = R.id.textTransactionsAdapterOpNumber
                            val opNumber: TextView? = ViewBindings.findChildViewById(view, missingId)
                            if (opNumber != null) {
                                // The root must be a LinearLayout, or the cast throws
                                // ClassCastException.
                                return TransactionsViewHolder(
                                    ServiceBinding(
                                        view as LinearLayout,
                                        image,
                                        amount,
                                        fullAmount,
                                        opDatetime,
                                        opName,
                                        opNumber
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the amount view is absent,
        // missingId still holds textTransactionsAdapterAmount and the message names it.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
