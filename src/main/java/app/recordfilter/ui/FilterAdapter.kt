/*
 * Shows FilterData rows in one of three layouts, chosen by the RecordTypeFilter last passed to
 * updateFilter. One filterMode value serves as the view type for every row and also picks the
 * binding branch. Each layout reports clicks through onChecked, and repeated clicks are throttled
 * per bound row.
 */
package app.recordfilter.ui

import android.annotation.SuppressLint
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.screens.FilterItemBinding
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData
import ru.valvaro.android.feature_sign_up_event.utils.RecordTypeFilter

/**
 * onChecked receives the clicked item and its new checked state. The first two layouts always pass
 * true.
 */
class FilterAdapter(
    private val onChecked: (FilterData, Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items = emptyList<FilterData>()
    /**
     * This is the single view type for all rows. It holds only 0, 1 or 2, set from the
     * RecordTypeFilter mapping below.
     */
    private var filterMode = 0 // 0, 1, 2

    @SuppressLint("NotifyDataSetChanged")
    fun updateFilter(newList: ArrayList<FilterData>, typeFilter: RecordTypeFilter) {
        items = newList
        // The `when` is exhaustive over RecordTypeFilter. RECIPIENT gives 0, CONTRACT_AGREEMENT
        // gives 1 and REPRESENTATIVES gives 2.
        filterMode = when (typeFilter) {
            RecordTypeFilter.RECIPIENT -> 0
            RecordTypeFilter.CONTRACT_AGREEMENT -> 1
            RecordTypeFilter.REPRESENTATIVES -> 2
        }
        // A mode change alters the view type of every row, so the whole list is rebound rather
        // than updated item by item.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = filterMode

    inner class GroupViewHolder(
        val binding: FilterItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    inner class ContractItemViewHolder(
        val binding: app.binding.secondary.FilterItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    inner class CheckableItemViewHolder(
        val binding: app.binding.secondary.FilterItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * View type 2, or any unexpected value, falls to the checkable layout. Types 1 and 2 inflate
     * the same binding class but use different holder classes.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val infl = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> GroupViewHolder(FilterItemBinding.inflate(infl, parent, false))
            1 -> ContractItemViewHolder(app.binding.secondary.FilterItemBinding.inflate(infl, parent, false))
            else -> CheckableItemViewHolder(app.binding.secondary.FilterItemBinding.inflate(infl, parent, false))
        }
    }

    override fun getItemCount(): Int = items.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This branches on filterMode, not on the holder's type. The casts hold only because
        // getItemViewType returns the same filterMode.
        when (filterMode) {
            0 -> {
                val viewHolder = holder as GroupViewHolder
                val data = items[position]
                with(viewHolder.binding) {
                    // The child marker is INVISIBLE rather than GONE, so child and non-child rows
                    // keep the same text alignment.
                    imageChild.visibility = if (!data.isChild) View.INVISIBLE else View.VISIBLE
                    textNameFilter.text = data.name
                    // lastClickTime is local to this bind and lives in the listener's closure, so
                    // rebinding resets it. For example, clicks at 1000 ms and 1300 ms give 1300 >
                    // 1500, which is false, so the second is ignored. A click at 1600 ms passes.
                    var lastClickTime = 0L
                    // ignore clicks within 500 ms of the previous one
                    rootView.setOnClickListener {
                        if (SystemClock.uptimeMillis() > lastClickTime + 500) {
                            lastClickTime = SystemClock.uptimeMillis()
                            onChecked(data, true)
                        }
                    }
                }
            }

            1 -> {
                val viewHolder = holder as ContractItemViewHolder
                val data = items[position]
                with(viewHolder.binding) {
                    nameText.text = data.name
                    // The checkbox is hidden, and the whole container acts as the click target.
                    checkBox.visibility = View.INVISIBLE
                    var lastClickTime = 0L
                    // ignore clicks within 500 ms of the previous one
                    container.setOnClickListener {
                        if (SystemClock.uptimeMillis() > lastClickTime + 500) {
                            lastClickTime = SystemClock.uptimeMillis()
                            onChecked(data, true)
                        }
                    }
                }
            }

            else -> {
                val viewHolder = holder as CheckableItemViewHolder
                val data = items[position]
                with(viewHolder.binding) {
                    nameText.text = data.name
                    // The checked state is restored from data on every bind, so a recycled view
                    // does not keep a previous row's state.
                    checkBox.isChecked = data.isChecked
                    var lastClickTime = 0L
                    // ignore clicks within 500 ms of the previous one
                    checkBox.setOnClickListener {
                        if (SystemClock.uptimeMillis() > lastClickTime + 500) {
                            lastClickTime = SystemClock.uptimeMillis()
                            onChecked(data, checkBox.isChecked)
                        }
                    }
                }
            }
        }
    }
}
