package app.signup.eventsfilter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.secondary.FilterItemBinding
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.list_filter.FilterToggleHandler

/**
 * Adapter that shows a list of [FilterData] items with a name and a checkbox.
 *
 * A click on a checkbox is passed to [onItemChecked] with the item and its new checked state.
 */
class FilterListAdapter(onItemChecked: FilterToggleHandler) : RecyclerView.Adapter<FilterListAdapter.FilterViewHolder>() {

    /**
     * FilterItemClickListener calls the handler through this property.
     */
    val onItemChecked: (FilterData, Boolean) -> Unit = onItemChecked

    /**
     * Current adapter item collection represented as a list of [FilterData] entries.
     */
    private var items: List<FilterData> = emptyList()

    inner class FilterViewHolder(
        /**
         * The view binding used to inflate the layout for this view holder.
         */
        val binding: FilterItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): FilterViewHolder {
        val binding: FilterItemBinding = FilterItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return FilterViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: FilterViewHolder,
        position: Int,
    ) {
        val item: FilterData = items[position]
        holder.binding.nameText.text = item.name
        val checked = item.isChecked
        // Setting isChecked from code does not fire the OnClickListener, so binding reports no
        // click.
        holder.binding.checkBox.isChecked = checked
        // Each bind gets a fresh timer, so the 500 ms guard covers one row binding only. Rebinding
        // a row resets it.
        val lastClickTime = Ref.LongRef()
        // The listener keeps the item bound here, so a click reports that item until the row is
        // rebound.
        holder.binding.checkBox.setOnClickListener(FilterItemClickListener(lastClickTime, this, item, holder.binding))
    }

    /**
     * Returns the total number of items currently available in the list model.
     *
     * @return The current size of the backing collection.
     */
    override fun getItemCount(): Int = items.size

    /**
     * Updates the list contents by replacing the current [items] collection
     * with [newItems] and notifies the RecyclerView adapter that the dataset has changed.
     *
     * @param newItems The complete list of items to display.
     */
    fun setItems(newItems: List<FilterData>) {
        val matchItems = newItems
        // The list is kept by reference, not copied. Changing it later without calling setItems
        // leaves the rows out of sync.
        items = matchItems
        // All rows are rebound, which also gives every row a new listener and click timer.
        notifyDataSetChanged()
    }
}
