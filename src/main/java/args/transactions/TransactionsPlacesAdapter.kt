/*
 * Shows paged places as rows with an address line and a link line, hiding either when its data is
 * absent. Rows are built by inflating the places item layout and checking its required child
 * views. Binding fills them from getItem and gives the link a PlaceClickListener, which debounces
 * taps before calling onItemClick with the row's item.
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
import app.binding2.DrawerItemBinding
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_certificates.domain.entity.transactions.places.TransactionsPlacesData
import ru.valvaro.android.yanao.R

class TransactionsPlacesAdapter(val onItemClick: (TransactionsPlacesData) -> Unit) :
    PagingDataAdapter<TransactionsPlacesData, TransactionsPlacesAdapter.PlacesViewHolder>(
        PlacesDiffCallback) {

    /**
     * Both checks compare whole items: equality decides identity, and for items already equal the
     * hash codes match under the equals/hashCode contract. An edited item is therefore never
     * reported as changed in place; DiffUtil treats it as a removal plus an insertion.
     */
    object PlacesDiffCallback: DiffUtil.ItemCallback<TransactionsPlacesData>() {
        override fun areItemsTheSame(
            oldItem: TransactionsPlacesData,
            newItem: TransactionsPlacesData
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: TransactionsPlacesData,
            newItem: TransactionsPlacesData
        ): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }
    }

    inner class PlacesViewHolder(val binding: DrawerItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Looks the children up in the order divider, address, url, and id always holds the one being
     * checked. The thrown error therefore names the first missing view; for example, a layout
     * without the url view reports the resource name of textTransactionsPlacesAdapterUrl.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlacesViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_transactions_places_list, parent, false)
        // id of the view currently looked up, reported if it is missing
        var id = R.id.divider
        val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
        if (divider != null) {
            id = R.id.textTransactionsPlacesAdapterAddress
            val address = ViewBindings.findChildViewById<TextView>(view, R.id.textTransactionsPlacesAdapterAddress)
            if (address != null) {
                id = R.id.textTransactionsPlacesAdapterUrl
                val url = ViewBindings.findChildViewById<TextView>(view, R.id.textTransactionsPlacesAdapterUrl)
                if (url != null) {
                    return PlacesViewHolder(DrawerItemBinding(view as LinearLayout, divider, address, url, 1))
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: PlacesViewHolder, position: Int) {
        // getItem gives null for a position whose item is not loaded yet, and the holder then
        // keeps whatever it showed before.
        getItem(position)?.also {
            with(holder.binding.iconMain as TextView) {
                val address = it.address
                // Both null and an empty address hide the line, so an empty row never leaves a
                // blank gap.
                if(address.isNullOrEmpty()) {
                    visibility = View.GONE
                }
                else {
                    visibility = View.VISIBLE
                    text = "" + address
                }
            }
            it.url?.also { url ->
                with (holder.binding.textName){
                    visibility = View.VISIBLE
                    text = url
                    // A fresh LongRef starting at 0 is made on every bind, so the debounce window
                    // belongs to this binding alone and rebinding the row resets it.
                    setOnClickListener(PlaceClickListener(Ref.LongRef(), this@TransactionsPlacesAdapter, it))
                }
            } ?: run {
                // a recycled holder may still show the link of a previous item
                holder.binding.textName.visibility = View.GONE
            }
        }
    }

}
