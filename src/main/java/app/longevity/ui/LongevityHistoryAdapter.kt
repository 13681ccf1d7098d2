/*
 * Shows longevity history entries as rows inflated from item_status_history. onCreateViewHolder
 * finds the comment, date and status text views and wraps them with the root LinearLayout in a
 * ConstraintBinding. onBindViewHolder maps each entry's status code through
 * ConnectionState.fromCode to a label and a color, then fills in the date and the comment. Rows
 * whose state is NOT_CONNECTED are hidden rather than removed from the list. ListAdapter diffs
 * each submitted list with LongevityDiffCallback.
 */
package app.longevity.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ConstraintBinding
import app.connection.ConnectionState
import ru.valvaro.android.feature_longevity.domain.entity.LongevityHistoryData
import ru.valvaro.android.yanao.R

internal class LongevityHistoryAdapter :
    ListAdapter<LongevityHistoryData, LongevityHistoryAdapter.HistoryViewHolder>(LongevityDiffCallback()) {

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        // A null item is skipped, and the holder keeps whatever it showed before.
        val data = getItem(position) ?: return
        // statusCode is null when the entry has no longevityStatus, and fromCode is called with
        // that null.
        val statusCode = data.longevityStatus?.statusCode
        val state = ConnectionState.fromCode(statusCode)
        val b = holder.binding

        // Only the root layout is set to GONE and nothing else is bound, so the hidden child views
        // keep the text of the previous item.
        if (state == ConnectionState.NOT_CONNECTED) {
            b.layout.visibility = View.GONE
            return
        }
        // A recycled holder may have been hidden for a not-connected item
        b.layout.visibility = View.VISIBLE

        (b.bodyView as TextView).text = when (state) {
            ConnectionState.NOT_CONNECTED -> ""
            ConnectionState.CONNECT_SENT -> holder.itemView.context.getString(R.string.longevity_status_name_connect_sent)
            ConnectionState.DISCONNECT_SENT -> holder.itemView.context.getString(R.string.longevity_status_name_disconnect_sent)
            ConnectionState.CONNECTED -> holder.itemView.context.getString(R.string.longevity_status_name_connected)
            ConnectionState.DISCONNECTED -> holder.itemView.context.getString(R.string.longevity_status_name_disconnected)
        }

        // Only CONNECTED (green) and DISCONNECTED (red) get their own colors. For example, a
        // CONNECT_SENT entry shows the connect_sent label in gray.
        val colorRes = when (state) {
            ConnectionState.CONNECTED -> R.color.green
            ConnectionState.DISCONNECTED -> R.color.red
            else -> R.color.gray
        }
        (b.bodyView as TextView).setTextColor(ContextCompat.getColor(holder.itemView.context, colorRes))

        (b.imageView as TextView).text = data.changeDate

        // titleText holds the comment. Its visibility is set on every bind, so a recycled row that
        // hid an empty comment shows the next non-empty one.
        b.titleText.apply {
            this.text = data.comment
            visibility = if (data.comment.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        // The row is inflated with attachToRoot set to false because RecyclerView attaches the
        // item view itself.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_status_history, parent, false)
        // Id of the first required child view that is missing from the layout
        var missingId = R.id.textComment
        // The lookups are nested so that missingId always names the first view that was not found.
        // For example, if textComment exists but textDate does not, the exception reports
        // textDate.
        val textComment = v.findViewById<TextView>(R.id.textComment)
        if (textComment != null) {
            missingId = R.id.textDate
            val textDate = v.findViewById<TextView>(R.id.textDate)
            if (textDate != null) {
                missingId = R.id.textStatus
                val textStatus = v.findViewById<TextView>(R.id.textStatus)
                if (textStatus != null) {
                    // layout, comment, date, status
                    val b = ConstraintBinding(v as LinearLayout, textComment, textDate, textStatus)
                    return HistoryViewHolder(b)
                }
            }
        }
        // getResourceName turns the id into its package:type/name form for the exception message.
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    internal inner class HistoryViewHolder(val binding: ConstraintBinding) : RecyclerView.ViewHolder(binding.layout)

    /**
     * Items count as the same when they are equal. Their contents count as the same when their
     * hash codes match.
     */
    internal class LongevityDiffCallback : DiffUtil.ItemCallback<LongevityHistoryData>() {
        override fun areItemsTheSame(oldItem: LongevityHistoryData, newItem: LongevityHistoryData): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: LongevityHistoryData, newItem: LongevityHistoryData): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }
    }
}
