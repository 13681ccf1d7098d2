/*
 * Shows paged library card status history in a list, one HistoryStatusData per row.
 * onCreateViewHolder inflates item_card_status_history, requires every child view and packs four
 * text views into a StatsItemBinding. onBindViewHolder maps the item's status label to a
 * CardStatus and fills in the status text and its colour, the note, the date and the card number.
 * Rows whose status resolves to UNKNOWN are hidden rather than removed, so they still hold adapter
 * positions.
 */
package quavovan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.StatsItemBinding
import app.card.CardStatus
import app.fragmentutil.DateFormatter
import ru.valvaro.android.feature_library_card.domain.entity.history.HistoryStatusData
import ru.valvaro.android.yanao.R

class CardStatusHistoryAdapter :
    PagingDataAdapter<HistoryStatusData, CardStatusHistoryAdapter.CardStatusViewHolder>(
        CardStatusHistoryComparator()
    ) {

    /**
     * Identity uses full equality and contents use hash codes; the contents check is reached only
     * for pairs already found equal.
     */
    class CardStatusHistoryComparator : DiffUtil.ItemCallback<HistoryStatusData>() {
        override fun areItemsTheSame(
            oldItem: HistoryStatusData,
            newItem: HistoryStatusData
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: HistoryStatusData,
            newItem: HistoryStatusData
        ): Boolean = oldItem.hashCode() == newItem.hashCode()
    }

    inner class CardStatusViewHolder(val binding: StatsItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: CardStatusViewHolder, position: Int) {
        /**
         * A null item, as at a placeholder position, binds nothing and leaves the row as it was.
         */
        getItem(position)?.let { history ->
            with(holder.binding) {
                // Surrounding spaces are trimmed before the lookup, and a null status is passed on
                // as the label "UNKNOWN_STATUS".
                val cardStatus = CardStatus.fromLabel(
                    history.status?.trim() ?: "UNKNOWN_STATUS"
                )

                if (cardStatus == CardStatus.UNKNOWN) {
                    root.visibility = View.GONE
                    // let and with are inline, so this returns from onBindViewHolder itself; the
                    // hidden row's other views keep their old content.
                    return
                }

                // Views are recycled, so a row hidden for an UNKNOWN item must be made visible
                // again when it is bound to a known one.
                root.visibility = View.VISIBLE

                val context = holder.itemView.context
                hint.text = when (cardStatus) {
                    CardStatus.CONNECTED -> context.getString(R.string.library_card_connected)
                    CardStatus.DISCONNECTED -> context.getString(R.string.library_card_disconnected)
                    CardStatus.RECONNECTED -> context.getString(R.string.library_card_reconnected)
                    // UNKNOWN cannot be reached after the early return; the card holder labels
                    // are no history statuses.
                    else -> ""
                }

                // CONNECTED and RECONNECTED show in green, DISCONNECTED in red.
                hint.setTextColor(
                    ContextCompat.getColor(
                        context,
                        when (cardStatus) {
                            CardStatus.CONNECTED -> R.color.green
                            CardStatus.DISCONNECTED -> R.color.red
                            CardStatus.RECONNECTED -> R.color.green
                            else -> R.color.grayscale_darkish
                        }
                    )
                )

                val comment = history.note
                DateFormatter.setTextOrDefault(value, comment, "")
                // The note view is GONE when the note is null or empty, so an absent note takes up
                // no space in the row.
                value.visibility = if (comment.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

                DateFormatter.setTextOrDefault(caption, history.date, "")
                label.text = context.getString(
                    R.string.library_card_current_library_card_number,
                    history.lastCardNumber
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CardStatusViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_card_status_history,
            parent,
            false
        )
        // Every view of the layout is required; a missing one fails with its resource name
        var missingId = R.id.dividerHistoryBottom
        // The divider is only checked for presence and is not kept in the binding. missingId is
        // moved forward before each lookup so that it always names the view being sought.
        if (ViewBindings.findChildViewById<View>(view, missingId) != null) {
            missingId = R.id.textCardNumber
            val textCardNumber: TextView? = ViewBindings.findChildViewById(view, missingId)
            if (textCardNumber != null) {
                missingId = R.id.textComment
                val textComment: TextView? = ViewBindings.findChildViewById(view, missingId)
                if (textComment != null) {
                    missingId = R.id.textDate
                    val textDate: TextView? = ViewBindings.findChildViewById(view, missingId)
                    if (textDate != null) {
                        missingId = R.id.textStatus
                        val textStatus: TextView? = ViewBindings.findChildViewById(view, missingId)
                        if (textStatus != null) {
                            // The root must be a ConstraintLayout, or the cast throws
                            // ClassCastException.
                            return CardStatusViewHolder(
                                // In the binding's order: caption = date, hint = status,
                                // label = card number, value = note, as onBindViewHolder fills them
                                StatsItemBinding(
                                    view as ConstraintLayout,
                                    textDate,
                                    textStatus,
                                    textCardNumber,
                                    textComment,
                                    0
                                )
                            )
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if textComment is absent, the
        // message names textComment.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
