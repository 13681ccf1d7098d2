/*
 * Shows pages of StatusesData in a RecyclerView. onCreateViewHolder inflates the item layout and
 * builds its binding by looking up each child view, and it fails with the name of the first one
 * that is absent. onBindViewHolder copies an item's fields into that binding. DiffUtil matches
 * items by equality and compares their contents by hash code.
 */
package statuslist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.paging.PagingDataAdapter
import databinding.ItemStatusesListBinding
import ru.valvaro.android.feature_certificates.domain.entity.statuses.StatusesData
import ru.valvaro.android.yanao.R

class StatusesAdapter() : PagingDataAdapter<StatusesData, RecyclerView.ViewHolder>(diffCallback = StatusesDiffCallback) {

    /**
     * getItem may return null, as Paging does for placeholders; the cast assumes every holder
     * comes from onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val statuses = getItem(position)
        val binding = (holder as StatusesViewHolder).binding
        // Each field is written, a null field clears its view, and a null item writes nothing.
        if (statuses != null) {
            val status = statuses.status
            if (status != null) {
                binding.textStatusesAdapterStatus.text = status
            } else {
                binding.textStatusesAdapterStatus.text = null
            }
            binding.textStatusesAdapterChangeDatetime.text = statuses.changeDatetime
            val reasonName = statuses.reasonName
            if (reasonName != null) {
                // Unlike status, the reason row is hidden with GONE when absent, so it takes no
                // space in the row.
                binding.textStatusesAdapterReasonName.visibility = View.VISIBLE
                binding.textStatusesAdapterReasonName.text = reasonName
            } else {
                binding.textStatusesAdapterReasonName.visibility = View.GONE
                binding.textStatusesAdapterReasonName.text = null
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself; parent only supplies
        // the layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_statuses_list, parent, false)
        // Id of the first required child view that is missing
        var missingId = R.id.divider
        val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
        if (divider != null) {
            missingId = R.id.textStatusesAdapterChangeDatetime
            val changeDatetime = ViewBindings.findChildViewById<TextView>(view, R.id.textStatusesAdapterChangeDatetime)
            if (changeDatetime != null) {
                missingId = R.id.textStatusesAdapterReasonName
                val reasonName = ViewBindings.findChildViewById<TextView>(view, R.id.textStatusesAdapterReasonName)
                if (reasonName != null) {
                    missingId = R.id.textStatusesAdapterStatus
                    val status = ViewBindings.findChildViewById<TextView>(view, R.id.textStatusesAdapterStatus)
                    if (status != null) {
                        // The layout root must be a LinearLayout, or this cast throws.
                        return StatusesViewHolder(
                            binding = ItemStatusesListBinding(
                                view as LinearLayout,
                                divider,
                                changeDatetime,
                                reasonName,
                                status
                            )
                        )
                    }
                }
            }
        }
        // The message names the view by its resource name rather than its numeric id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    object StatusesDiffCallback : DiffUtil.ItemCallback<StatusesData>() {

        /**
         * Items count as the same only when they are equal, so DiffUtil treats any difference that
         * equals sees as a different item rather than an update.
         */
        override fun areItemsTheSame(oldItem: StatusesData, newItem: StatusesData): Boolean {
            return oldItem == newItem
        }

        /**
         * DiffUtil calls this only for pairs that areItemsTheSame accepted; here contents match
         * when the hash codes match.
         */
        override fun areContentsTheSame(oldItem: StatusesData, newItem: StatusesData): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }
    }

    /**
     * Keeps the binding so that binding a row reaches its views without further lookups.
     */
    inner class StatusesViewHolder(
        val binding: ItemStatusesListBinding
    ) : RecyclerView.ViewHolder(binding.root)

}
