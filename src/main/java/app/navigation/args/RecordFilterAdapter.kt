/*
 * Shows a list of FilterData rows in one of three layouts, chosen for the whole list by the record
 * filter type. applyFilter replaces the items, sets the layout and redraws everything. Each bound
 * row gets a throttled click listener that calls back into onFilterChecked, either with a fixed
 * true or with the row's checkbox state. The adapter keeps no checked state of its own, so the
 * owner of the callback must supply updated items through applyFilter.
 */
package app.navigation.args

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.secondary.FilterItemBinding
import app.ui.screens.FilterItemBinding as FilterGroupItemBinding
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData
import ru.valvaro.android.feature_sign_up_event.utils.RecordTypeFilter

/**
 * onFilterChecked receives the tapped FilterData and the new selection flag; every click listener
 * in this file ends by calling it.
 */
class RecordFilterAdapter(
    val onFilterChecked: (FilterData, Boolean) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One layout code for every row: 0 is a group row, 1 is a single-choice row and any other
     * value is a checkbox row. It is set only by applyFilter.
     */
    var viewType = 0

    /**
     * Replaced as a whole by applyFilter; nothing here changes it in place.
     */
    var items: List<FilterData> = emptyList()


    inner class FilterCheckViewHolder(val binding: FilterItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class FilterGroupViewHolder(val binding: FilterGroupItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class FilterLeafViewHolder(val binding: FilterItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    /**
     * Every position reports the same type, so RecyclerView never mixes the three holder classes
     * within one list.
     */
    override fun getItemViewType(position: Int): Int = viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branches must match onCreateViewHolder's mapping, because each branch casts the
        // holder to the class created for that same code.
        when (viewType) {
            0 -> {
                holder as FilterGroupViewHolder
                val model = items[position]
                with(holder.binding) {
                    // A row shows the child marker only when the model is a child. INVISIBLE keeps
                    // the marker's space, so parent and child names stay aligned.
                    if (!model.isChild) {
                        imageChild.visibility = View.INVISIBLE
                    } else {
                        imageChild.visibility = View.VISIBLE
                    }
                    textNameFilter.text = model.name
                    // A new LongRef is made at each bind, so the 500 ms throttle starts over
                    // whenever a row is rebound.
                    rootView.setOnClickListener(
                        FilterItemSelectClickListener(
                            Ref.LongRef(),
                            this@RecordFilterAdapter,
                            model
                        )
                    )
                }
            }

            // Code 1 (CONTRACT_AGREEMENT) reuses the checkbox layout but hides the box, and a tap
            // on the whole container selects the row.
            1 -> {
                holder as FilterLeafViewHolder
                val model = items[position]
                with(holder.binding) {
                    nameText.text = model.name

                    checkBox.visibility = View.INVISIBLE

                    container.setOnClickListener(
                        RecordTypeSelectClickListener(
                            Ref.LongRef(),
                            this@RecordFilterAdapter,
                            model
                        )
                    )
                }
            }

            else -> {
                // This branch handles code 2 (REPRESENTATIVES) and any other value. The checkbox
                // shows model.isChecked, and the click listener reads the box itself after it
                // toggles.
                holder as FilterCheckViewHolder
                val model = items[position]
                with(holder.binding) {
                    nameText.text = model.name
                    checkBox.isChecked = model.isChecked
                    checkBox.setOnClickListener(
                        FilterCheckClickListener(
                            Ref.LongRef(),
                            this@RecordFilterAdapter,
                            model,
                            this
                        )
                    )
                }
            }
        }
    }

    /**
     * Maps the layout code to a holder class: 0 uses the group binding, while 1 and the else
     * branch both inflate FilterItemBinding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> FilterGroupViewHolder(
                FilterGroupItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )

            1 -> FilterLeafViewHolder(
                FilterItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )

            else -> FilterCheckViewHolder(
                FilterItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                )
            )
        }
    }

    /**
     * Example: RECIPIENT sets code 0, so all rows are bound as group rows with the child marker
     * and a select-on-tap listener.
     */
    fun applyFilter(newList: ArrayList<FilterData>, typeFilter: RecordTypeFilter) {
        items = newList
        // The when expression covers the three RecordTypeFilter values listed, so every filter
        // type gets a layout code.
        viewType = when (typeFilter) {
            RecordTypeFilter.CONTRACT_AGREEMENT -> 1
            RecordTypeFilter.RECIPIENT -> 0
            RecordTypeFilter.REPRESENTATIVES -> 2
        }
        // A full refresh is needed because both the items and the layout type may have changed,
        // and every row must be rebuilt.
        notifyDataSetChanged()
    }

}
