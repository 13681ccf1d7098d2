package document

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import app.text.FormattedString

/**
 * The departments that may have issued the document, one checkable row each; checking a row
 * unchecks the others, so at most one department is selected.
 */
class WhomAdapter : RecyclerView.Adapter<WhomAdapter.ViewHolder>() {

    var items: List<FormattedString> = emptyList()

    class ViewHolder(val view: CheckedTextView) : RecyclerView.ViewHolder(view)

    /** Shows the current items. */
    fun refresh() = notifyDataSetChanged()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
    )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.view.text = item.name
        holder.view.isChecked = item.isSelected
        holder.view.setOnClickListener {
            items.forEach { it.isSelected = it === item }
            notifyDataSetChanged()
        }
    }
}
