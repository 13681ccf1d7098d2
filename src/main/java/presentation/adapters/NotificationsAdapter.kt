/*
 * Lists NotificationsListData entries and reports row taps through onNotificationClick. Each row
 * shows the header, date and time, with an envelope icon and a background colour that reflect read
 * status. ListAdapter diffs lists with NotificationsDiffCallback. onCreateViewHolder only inflates
 * ItemNotificationBinding, and onBindViewHolder fills it and resets the click listener on every
 * bind.
 */
package presentation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ItemNotificationBinding
import ru.valvaro.android.yanao.R
import ru.valvaro.android.yanao.domain.entity.NotificationsListData

class NotificationsAdapter(val onNotificationClick: (NotificationsListData) -> Unit) :
    ListAdapter<NotificationsListData, NotificationsAdapter.NotificationViewHolder>(NotificationsDiffCallback()) {
    /**
     * Rows match when their hash codes are equal, and count as unchanged when equals holds.
     */
    class NotificationsDiffCallback : DiffUtil.ItemCallback<NotificationsListData>() {
        override fun areItemsTheSame(oldItem: NotificationsListData, newItem: NotificationsListData): Boolean =
            oldItem.hashCode() == newItem.hashCode()

        override fun areContentsTheSame(oldItem: NotificationsListData, newItem: NotificationsListData): Boolean =
            oldItem == newItem
    }

    inner class NotificationViewHolder(
        val binding: ItemNotificationBinding
    ) : RecyclerView.ViewHolder(binding.rootLayout)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemNotificationBinding.inflate(inflater, parent)
        return NotificationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        // On a null item the holder keeps whatever it last showed.
        val item = getItem(position) ?: return

        // read is compared with true, so both null and false get the closed envelope and the smoky
        // background.
        val readIconRes = if (item.read == true) {
            R.drawable.ic_email_open_outline
        } else {
            R.drawable.ic_email_outline
        }
        val backgroundColor = if (item.read == true) {
            ContextCompat.getColor(holder.binding.rootLayout.context, R.color.white)
        } else {
            ContextCompat.getColor(holder.binding.rootLayout.context, R.color.smoky)
        }

        holder.binding.apply {
            contentText.text = item.header
            dateText.text = item.date
            (timeView as TextView).text = item.time
            readIcon.setImageResource(readIconRes)
            rootLayout.setBackgroundColor(backgroundColor)
            // The listener is replaced on each bind and captures that bind's item, so a tap
            // reports the item most recently bound to the row.
            rootLayout.setOnClickListener { onNotificationClick(item) }
        }
    }
}
