/*
 * Displays paged goods rows whose amount and quantity fields appear only when present.
 * onCreateViewHolder inflates item_goods_list and checks its required child views in a fixed
 * order, throwing with the missing view's resource name. GoodsViewHolder only holds the resulting
 * ListItemBinding, and onBindViewHolder writes each loaded item into it. GoodsItemDiffCallback
 * decides which rows paging treats as the same entry.
 */
package app.goods

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBindings
import app.ui.binding.ListItemBinding
import androidx.paging.PagingDataAdapter
import ru.valvaro.android.core_ui.custom_view.AppInfoView
import ru.valvaro.android.feature_certificates.domain.entity.goods.GoodsData
import ru.valvaro.android.yanao.R

class GoodsListAdapter() :
    PagingDataAdapter<GoodsData, GoodsListAdapter.GoodsViewHolder>(GoodsItemDiffCallback) {

    inner class GoodsViewHolder(val binding: ListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): GoodsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_goods_list, parent, false)
        // Id of the required view checked last, reported if it is missing
        var missingId = R.id.divider
        /**
         * The divider is only checked for presence; it is not kept in the binding.
         */
        if (ViewBindings.findChildViewById<View>(view, R.id.divider) != null) {
            // missingId moves to each id just before its lookup, so when, say,
            // textGoodsAdapterGoodsName is absent the exception names that id.
            missingId = R.id.textGoodsAdapterCurrentAmount
            val currentAmount = ViewBindings.findChildViewById<AppInfoView>(view, R.id.textGoodsAdapterCurrentAmount)
            if (currentAmount != null) {
                missingId = R.id.textGoodsAdapterCurrentQty
                val currentQty = ViewBindings.findChildViewById<AppInfoView>(view, R.id.textGoodsAdapterCurrentQty)
                if (currentQty != null) {
                    missingId = R.id.textGoodsAdapterGoodsName
                    val goodsName = ViewBindings.findChildViewById<TextView>(view, R.id.textGoodsAdapterGoodsName)
                    if (goodsName != null) {
                        missingId = R.id.textGoodsAdapterMaxAmount
                        val maxAmount = ViewBindings.findChildViewById<AppInfoView>(view, R.id.textGoodsAdapterMaxAmount)
                        if (maxAmount != null) {
                            missingId = R.id.textGoodsAdapterMaxQty
                            val maxQty = ViewBindings.findChildViewById<AppInfoView>(view, R.id.textGoodsAdapterMaxQty)
                            if (maxQty != null) {
                                // The root is cast to LinearLayout only after all lookups pass,
                                // and the cast throws ClassCastException if the root is another
                                // type.
                                val binding = ListItemBinding(
                                    view as LinearLayout, currentAmount, currentQty, goodsName, maxAmount, maxQty
                                )
                                return GoodsViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) {

        // A null item, such as a paging placeholder, is skipped and the holder keeps its previous
        // contents.
        val item = getItem(position)

        item?.let {item ->
            holder.binding.apply {
                textView.text = item.goodsName.toString()
                // Each optional field makes its view visible when it is non-null and hides it
                // otherwise.
                item.maxAmount?.let { amount->
                    (thirdView as AppInfoView).apply {
                        visibility = View.VISIBLE
                        text = amount

                    }
                } ?: run { thirdView.visibility = View.GONE }
                item.currentAmount?.let { currentAmount ->
                    (firstView as AppInfoView).apply {
                        visibility = View.VISIBLE
                        text = currentAmount
                    }
                } ?: run { firstView.visibility = View.GONE }
                item.maxQty?.let { maxQty ->
                    (fourthView as AppInfoView).apply {
                        visibility = View.VISIBLE
                        text = maxQty
                    }
                } ?: run { fourthView.visibility = View.GONE }
                item.currentQty?.let { currentQty ->
                    (secondView as AppInfoView).apply {
                        visibility = View.VISIBLE
                        text = currentQty
                    }
                } ?: run { secondView.visibility = View.GONE }
            }
        }
    }

    /**
     * A single shared object, passed to the PagingDataAdapter constructor.
     */
    object GoodsItemDiffCallback : DiffUtil.ItemCallback<GoodsData>() {
        override fun areContentsTheSame(
            oldItem: GoodsData, newItem: GoodsData
        ): Boolean {
            // Contents are compared with GoodsData.equals; a difference makes the row rebind.
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: GoodsData, newItem: GoodsData
        ): Boolean {
            // Two items count as the same entry when their hashCode values match, so an item whose
            // hashCode changes between loads is handled as a removal plus an insertion instead of
            // a change.
            return oldItem.hashCode() == newItem.hashCode()
        }
    }

}
