/*
 * Shows paged purchased goods as rows with a name and three value fields: quantity, full amount
 * and goods amount. Row creation inflates the products item layout and checks four child views,
 * throwing if any is missing. Binding copies one item's fields into the row; no click handling is
 * attached, so rows are display only.
 */
package args.transactions

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.InfoBinding
import ru.valvaro.android.core_ui.custom_view.AppInfoView
import ru.valvaro.android.feature_certificates.domain.entity.transactions.products.TransactionsProductsData
import ru.valvaro.android.yanao.R

class TransactionsProductsAdapter :
    PagingDataAdapter<TransactionsProductsData, TransactionsProductsAdapter.ProductsViewHolder>(ProductsDiffCallback) {

    /**
     * Identity is plain equality, and contents are compared by hash code, which for items already
     * equal matches under the equals/hashCode contract. A changed product therefore shows up as a
     * removal plus an insertion, not an in-place update.
     */
    object ProductsDiffCallback: DiffUtil.ItemCallback<TransactionsProductsData>() {
        override fun areItemsTheSame(
            oldItem: TransactionsProductsData,
            newItem: TransactionsProductsData
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: TransactionsProductsData,
            newItem: TransactionsProductsData
        ): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }
    }

    inner class ProductsViewHolder(val binding: InfoBinding) : RecyclerView.ViewHolder(binding.layout)

    /**
     * Checks the children in the order full amount, goods amount, goods name, goods quantity; id
     * tracks the current one, so the error names the first missing view, e.g. goods name when only
     * the two amounts exist.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_transactions_products_list, parent, false)
        // id of the view currently looked up, reported if it is missing
        var id = R.id.textTransactionsProductListPagingAdapterFullAmount
        val fullAmount = ViewBindings.findChildViewById<AppInfoView>(view,
            R.id.textTransactionsProductListPagingAdapterFullAmount)
        if (fullAmount != null) {
            id = R.id.textTransactionsProductListPagingAdapterGoodsAmount
            val goodsAmount = ViewBindings.findChildViewById<AppInfoView>(view,
                R.id.textTransactionsProductListPagingAdapterGoodsAmount)
            if (goodsAmount != null) {
                id = R.id.textTransactionsProductListPagingAdapterGoodsName
                val goodsName = ViewBindings.findChildViewById<TextView>(view,
                    R.id.textTransactionsProductListPagingAdapterGoodsName)
                if (goodsName != null) {
                    id = R.id.textTransactionsProductListPagingAdapterGoodsQty
                    val goodsQty = ViewBindings.findChildViewById<AppInfoView>(view,
                        R.id.textTransactionsProductListPagingAdapterGoodsQty)
                    if (goodsQty != null) {
                        // The four views go into the binding in lookup order, behind the inflated
                        // LinearLayout root.
                        return ProductsViewHolder(
                            InfoBinding(view as LinearLayout, fullAmount, goodsAmount, goodsName, goodsQty))
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: ProductsViewHolder, position: Int) {
        // Positions whose item is not loaded yet return null and leave the row's previous text in
        // place.
        getItem(position)?.also {
            with (holder.binding) {
                // The name is set as is, while the three numeric fields are shown through toString
                // in their AppInfoView text.
                titleView.text = it.goodsName
                (footerView as AppInfoView).text = it.goodsQty.toString()
                (contentView as AppInfoView).text = it.fullAmount.toString()
                (detailsView as AppInfoView).text = it.goodsAmount.toString()
            }}
     }

}
