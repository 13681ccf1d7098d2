/*
 * Shows a single-choice filter list: position 0 is an "all" header row and each later position p
 * shows items[p - 1], both inflated from one layout. Selection state lives in three places that
 * must agree: each FilterData.isChecked, selectedIndex (adapter position of the chosen row, -1 for
 * none) and allSelected. ThrottledClickListener updates them on item clicks and the header
 * listener clears them. Partial updates carry a Boolean payload that only toggles the check mark,
 * while updates without payload rebind the whole row.
 */
package app.services.args

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.valvaro.android.yanao.R
import ru.valvaro.android.yanao.databinding.ItemServicesFilterBinding

/**
 * Адаптер ячейки фильтра списка организаций
 *
 * @property onItemSelected процедура, реагирующая
 *  на выбор ячейки с организацией
 */

class ServicesFilterAdapter(
    val onItemSelected: (String?) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_HEADER = 1
        /**
         * The item type equals the layout id, and onCreateViewHolder inflates this layout for both
         * types.
         */
        const val VIEW_TYPE_ITEM = R.layout.item_services_filter
    }

    var items: List<FilterData> = emptyList()
    /**
     * Adapter position, not list index, so the chosen item is items[selectedIndex - 1].
     */
    var selectedIndex: Int = -1
    var allSelected = true

    override fun getItemCount(): Int = when {
        // One extra row for the header, e.g. 3 items give 4 rows; an empty list hides the header
        // too.
        items.isNotEmpty() -> items.size + 1
        else -> 0
    }

    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> VIEW_TYPE_HEADER
        else -> VIEW_TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(VIEW_TYPE_ITEM, parent, false)
        val viewHolder = FilterViewHolder(view)
        with(viewHolder.binding) {
            when (viewType) {
                VIEW_TYPE_HEADER -> btnFilterData.setOnClickListener {
                    // Acts only while an item is selected: it reports null, clears every flag and
                    // rebinds all rows without payload, so the header's bind recomputes its check.
                    if (allSelected.not()) {
                        onItemSelected(null)
                        items.forEach { item -> item.isChecked = false }
                        if (selectedIndex != -1) {
                            items[selectedIndex - 1].isChecked = false
                            notifyItemRangeChanged(0, itemCount)
                        }
                        notifyItemRangeChanged(0, itemCount)
                        allSelected = true
                        selectedIndex = -1
                    }
                }
                else -> btnFilterData.setOnClickListener(ThrottledClickListener(this@ServicesFilterAdapter, viewHolder))
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as FilterViewHolder
        if (position == 0) {
            holder.bind(null)
        } else {
            val item = items[position - 1]
            holder.bind(item)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        holder as FilterViewHolder
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Any first payload other than false checks the row; ThrottledClickListener sends
            // false to uncheck one.
            val checked = payloads[0] != false
            holder.binding.btnFilterData.isChecked = checked
        }
    }

    /**
     * Класс представления ячейки списка организаций
     *
     * @property binding ViewBinding разметки
     */

    inner class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val binding = ItemServicesFilterBinding.bind(view)

        fun bind(item: FilterData?) {
            if (item != null) {
                binding.btnFilterData.isChecked = item.isChecked
                val title = item.name
                binding.textFilterData.text = title
            } else {
                // True when any item is checked; the header is checked only when none is, and that
                // result is written back into allSelected.
                val isAllChecked = items.any { item -> item.isChecked }
                with(binding.btnFilterData) {
                    isChecked = isAllChecked.not()
                    allSelected = isChecked
                }
                val title = itemView.context.getString(R.string.services_all_psu)
                binding.textFilterData.text = title

            }
        }
    }
}
