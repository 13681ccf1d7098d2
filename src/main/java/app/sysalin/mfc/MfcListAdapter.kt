/*
 * Recycler adapter for offices: it inflates item_mfc_list, fills a FilterItemBinding with each
 * office's address and contacts, and passes row taps to onItemClick; lists submitted via
 * submitList are diffed with DiffCallback.
 */
package app.sysalin.mfc

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.screens.FilterItemBinding
import ru.valvaro.android.feature_how_connect.domain.entity.SysaLinOfficesData
import ru.valvaro.android.yanao.R

class MfcListAdapter(
    val onItemClick: (SysaLinOfficesData) -> Unit
) : ListAdapter<SysaLinOfficesData, MfcListAdapter.MfcViewHolder>(MfcListAdapter.DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MfcViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_mfc_list, parent, false)
        // Id of the child view reported when it cannot be found
        var missingId = R.id.imageMaker
        // The three views are looked up in order, and missingId moves ahead before each lookup, so
        // the thrown error names the first absent view: with imageMaker present but textAddress
        // missing, the message names textAddress.
        val imageMaker = ViewBindings.findChildViewById<ImageView>(view, R.id.imageMaker)
        if (imageMaker != null) {
            missingId = R.id.textAddress
            val textAddress = ViewBindings.findChildViewById<TextView>(view, R.id.textAddress)
            if (textAddress != null) {
                missingId = R.id.textNumber
                val textNumber = ViewBindings.findChildViewById<TextView>(view, R.id.textNumber)
                if (textNumber != null) {
                    val binding = FilterItemBinding(view as ConstraintLayout, imageMaker, textAddress, textNumber, 1)
                    return MfcViewHolder(binding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: MfcViewHolder, position: Int) {
        // A null item leaves the holder unchanged.
        val item = getItem(position) ?: return
        holder.binding.apply {
            textNameFilter.text      = item.address
            (contentView as TextView).text = item.contacts
            // The listener is replaced on every bind, so a recycled row reports the office it now
            // shows, not the one it held before.
            root.setOnClickListener { onItemClick(item) }
        }
    }

    inner class MfcViewHolder(
        val binding: FilterItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    class DiffCallback : DiffUtil.ItemCallback<SysaLinOfficesData>() {
        /**
         * Rows are matched by name alone, so two offices with the same name count as one item.
         */
        override fun areItemsTheSame(
            oldItem: SysaLinOfficesData, newItem: SysaLinOfficesData
        ) = oldItem.name == newItem.name

        /**
         * Contents count as unchanged when hash codes match; a different hash makes the row
         * rebind.
         */
        override fun areContentsTheSame(
            oldItem: SysaLinOfficesData, newItem: SysaLinOfficesData
        ) = oldItem.hashCode() == newItem.hashCode()
    }
}
