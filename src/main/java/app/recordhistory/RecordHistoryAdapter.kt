/*
 * Paged RecyclerView adapter that shows one record history per row: name, colour-coded
 * registration status, organisation, recipient and event date. Each bound row gets a debounced
 * click listener that forwards the item to the onItemClick lambda supplied by the owner. The view
 * holder captures the status view's inflated text colours so that a recycled row that had a
 * coloured status can be reset.
 */
package app.recordhistory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding3.ItemRecordHistoryListBinding
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_sign_up_event.domain.recordHistory.RecordHistory
import ru.valvaro.android.yanao.R

class RecordHistoryAdapter(
    val onItemClick: (RecordHistory) -> Unit
) : PagingDataAdapter<RecordHistory, RecordHistoryAdapter.RecordHistoryViewHolder>(DiffCallback()) {

    /**
     * Item identity is full equality, while content sameness compares hash codes, so both depend
     * on RecordHistory's equals and hashCode.
     */
    class DiffCallback : DiffUtil.ItemCallback<RecordHistory>(){
        override fun areItemsTheSame(
            oldItem: RecordHistory,
            newItem: RecordHistory
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: RecordHistory,
            newItem: RecordHistory
        ): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecordHistoryViewHolder {
        val binding = ItemRecordHistoryListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
       return RecordHistoryViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecordHistoryAdapter.RecordHistoryViewHolder,
        position: Int
    ) {
        // getItem returns null for placeholders not yet loaded, and then the row keeps whatever it
        // last displayed.
        getItem(position)?.let { recordHistory ->
            holder.binding.apply {
                textNameService.text = recordHistory.subServiceName

                // Status ids map to colours: 0 is red, 1 is green, and any other id gets the
                // reserved colour, so id 2 shows the reserved colour.
                when (recordHistory.registrationStatusId) {
                    null -> {
                        // No status: the layout's default text colour is restored
                        textIsCreateRecord.setTextColor(holder.defaultStatusColors)
                    }
                   0 -> {
                       textIsCreateRecord.setTextColor(
                           ContextCompat.getColor(holder.itemView.context, R.color.red)
                       )
                   }
                    1 -> {
                        textIsCreateRecord.setTextColor(
                            ContextCompat.getColor(holder.itemView.context, R.color.green)
                        )
                    }
                    else -> {
                        textIsCreateRecord.setTextColor(
                            ContextCompat.getColor(holder.itemView.context, R.color.certificate_status_reserved)
                        )
                    }
                }

                textIsCreateRecord.text = recordHistory.registrationStatus

                infoOrganisation.text = recordHistory.psuName

                infoRecipient.text = recordHistory.fio

                infoDateEvent.text = recordHistory.eventDate

                // A new Ref.LongRef is created on every bind, so the 500 ms window restarts
                // whenever the row is rebound.
                root.setOnClickListener(
                    RecordHistoryClickListener(Ref.LongRef(), this@RecordHistoryAdapter, recordHistory)
                )
            }
        }
    }

    inner class RecordHistoryViewHolder(val binding: ItemRecordHistoryListBinding)
        : RecyclerView.ViewHolder(binding.root) {
        /**
         * Read once at inflation, before any bind sets a colour, so it holds the layout's default
         * ColorStateList.
         */
        val defaultStatusColors = binding.textIsCreateRecord.textColors
    }
}
