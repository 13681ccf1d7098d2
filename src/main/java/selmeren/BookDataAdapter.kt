/*
 * Paged list adapter for book records: each row shows the title and an issue-to-return date range,
 * and tapping a row hands its book to the callback.
 */
package selmeren

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.fragmentutil.setTextOrDefault
import ru.valvaro.android.feature_library_card.domain.entity.debt.BookData
import ru.valvaro.android.yanao.databinding.ItemLibraryInfoBinding

class BookDataAdapter(
    val onItemClick: (BookData) -> Unit
) : PagingDataAdapter<BookData, RecyclerView.ViewHolder>(BookDiffCallback()) {

    inner class BookViewHolder(val binding: ItemLibraryInfoBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = BookViewHolder(ItemLibraryInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * The cast holds because onCreateViewHolder only ever creates BookViewHolder.
         */
        val viewHolder = holder as BookViewHolder
        /**
         * getItem can return null for a position that is not loaded yet, and such rows are left
         * unbound.
         */
        val data = getItem(position) ?: return

        val dateOfIssue = data.dateOfIssue.orEmpty()
        val expectedReturnDate = data.expectedReturnDate.orEmpty()

        /**
         * Both dates are needed: issue " x " and return "y" give "x - y", while a missing or empty
         * date gives "-".
         */
        val formattedDate = if (dateOfIssue.isNotEmpty() && expectedReturnDate.isNotEmpty()) {
            "${dateOfIssue.trim()} - ${expectedReturnDate.trim()}"
        } else {
            "-"
        }

        viewHolder.binding.textDates.text = formattedDate
        viewHolder.binding.textCode.setTextOrDefault(data.title, "-")

        /**
         * The listener captures this row's book, so rebinding a recycled holder replaces it.
         */
        viewHolder.itemView.setOnClickListener { onItemClick(data) }
    }

    class BookDiffCallback : DiffUtil.ItemCallback<BookData>() {

        /**
         * Items match by full equality and contents by equal hash codes.
         */
        override fun areItemsTheSame(oldItem: BookData, newItem: BookData) = oldItem == newItem

        override fun areContentsTheSame(oldItem: BookData, newItem: BookData) = oldItem.hashCode() == newItem.hashCode()
    }
}
