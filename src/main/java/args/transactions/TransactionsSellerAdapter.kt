/*
 * Shows paged sellers as single-line rows holding the seller's full name. Row creation inflates
 * the seller item layout and requires a divider and a name view, throwing with the missing view's
 * resource name otherwise. Binding fills the name from getItem.
 */
package args.transactions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.fragmentutil.setTextOrDefault
import app.ui.binding.SimpleBinding
import ru.valvaro.android.feature_certificates.domain.entity.transactions.seller.TransactionsSellerData
import ru.valvaro.android.yanao.R

class TransactionsSellerAdapter : PagingDataAdapter<TransactionsSellerData, TransactionsSellerAdapter.SellerViewHolder>(SellerDiffCallback) {

    /**
     * Identity is equality, and contents compare hash codes, which equal items share under the
     * equals/hashCode contract, so an edited seller counts as removed and reinserted.
     */
    object SellerDiffCallback: DiffUtil.ItemCallback<TransactionsSellerData>() {
        override fun areItemsTheSame(
            oldItem: TransactionsSellerData,
            newItem: TransactionsSellerData
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: TransactionsSellerData,
            newItem: TransactionsSellerData
        ): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }
    }

    inner class SellerViewHolder(val binding: SimpleBinding) : RecyclerView.ViewHolder(binding.layout)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SellerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_transactions_seller_list, parent, false)
        // id of the view currently looked up, reported if it is missing
        var id = R.id.divider
        /**
         * The divider is only checked for presence; it is not passed into the binding.
         */
        if (ViewBindings.findChildViewById<View>(view, R.id.divider) != null) {
            id = R.id.textTransactionsSellerAdapterFullName
            val fullName = ViewBindings.findChildViewById<TextView>(view, R.id.textTransactionsSellerAdapterFullName)
            if (fullName != null) {
                return SellerViewHolder(SimpleBinding(view as LinearLayout, fullName, 0))
            }
        }
        /**
         * id still holds the divider when that lookup failed, or the name view when only the name
         * is missing.
         */
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: SellerViewHolder, position: Int) {
        // getItem is null for a not yet loaded position, and the row then keeps its earlier text.
        getItem(position)?.also {
            // The name is handed to setTextOrDefault with "-" as the default.
            holder.binding.titleView.setTextOrDefault(it.fullName, "-")
        }
    }
}
