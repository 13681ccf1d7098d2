package app.core_ui.listeners

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter

/**
 * The AppSpinner's dropdown adapter for suggestions that arrive already filtered (updateAdapterItems
 * refills items): its filter keeps every item, so the dropdown shows items as they are.
 */
class FilteredAdapter(context: Context) :
    ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line) {

    val items: MutableList<String> = mutableListOf()

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): String = items[position]

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults =
            FilterResults().apply {
                values = items
                count = items.size
            }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            notifyDataSetChanged()
        }
    }
}
