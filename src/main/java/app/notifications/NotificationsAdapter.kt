/*
 * Shows paged notifications in a RecyclerView. PagingDataAdapter takes items from submitted
 * PagingData, and the diff callback decides which rows changed. Each bind sets the header, date
 * and time, picks an open or closed envelope icon and a background color from the read flag, and
 * routes row clicks to onItemClick.
 */
package app.notifications

import android.widget.TextView
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ItemNotificationBinding
import ru.valvaro.android.yanao.R
import ru.valvaro.android.yanao.domain.entity.NotificationsListData

class NotificationsAdapter(
    val onItemClick: (NotificationsListData) -> Unit,
) : PagingDataAdapter<NotificationsListData, NotificationsAdapter.NotificationViewHolder>(
    NotificationDiffCallback(),
) {

    /**
     * Ids in this set are drawn as read whatever their own read flag says.
     */
    private val selection: Set<Int> = emptySet()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemNotificationBinding.inflate(inflater, parent)
        return NotificationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        // getItem returns null for placeholders not yet loaded, and such rows are left unbound.
        val data: NotificationsListData? = getItem(position)
        if (data != null) {
            val selected = selection.contains(data.id)
            val read = if (selected) true else data.read

            // read is nullable, so only an explicit true gives the open icon and white background;
            // false or null gives the closed icon and smoky color.
            val icon = if (read == true) {
                R.drawable.ic_email_open_outline
            } else {
                R.drawable.ic_email_outline
            }

            val color = ContextCompat.getColor(
                holder.binding.rootLayout.context,
                if (read == true) R.color.white else R.color.smoky,
            )

            holder.binding.contentText.text = data.header
            // A missing date or time shows as empty text rather than the word null.
            holder.binding.dateText.text = data.date.orEmpty()
            (holder.binding.timeView as TextView).text = data.time.orEmpty()
            holder.binding.readIcon.setImageResource(icon)
            holder.binding.rootLayout.setBackgroundColor(color)
            // The listener captures this bind's item, so a recycled holder is clicked with
            // whatever item it was last bound to.
            holder.binding.rootLayout.setOnClickListener { onItemClick(data) }
        }
    }

    /**
     * For items already judged the same by whole-object equality, contents compare only text and
     * date, so differences in other fields do not cause a rebind.
     */
    class NotificationDiffCallback : DiffUtil.ItemCallback<NotificationsListData>() {
        override fun areItemsTheSame(
            oldItem: NotificationsListData,
            newItem: NotificationsListData,
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: NotificationsListData,
            newItem: NotificationsListData,
        ): Boolean {
            return oldItem.text == newItem.text && oldItem.date == newItem.date
        }
    }

    inner class NotificationViewHolder(val binding: ItemNotificationBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)
}
