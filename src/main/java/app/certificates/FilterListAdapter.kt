/*
 * RecyclerView adapter that shows FilterData2 rows, each with a title and a checkbox. Callers
 * replace the whole items list and must notify the adapter themselves. Each bind puts a fresh
 * FilterCheckBoxClickListener on the checkbox, and that listener reports toggles through
 * onCheckedChange.
 */
package app.certificates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import android.widget.CheckBox
import android.widget.TextView
import app.ui.binding.SwitchableBinding
import filter.FilterData2
import kotlin.jvm.internal.Ref
import ru.valvaro.android.yanao.R

class FilterListAdapter(val onCheckedChange: (FilterData2, Boolean) -> Unit) :
    RecyclerView.Adapter<FilterListAdapter.ViewHolder>() {

    /**
     * Replaced as a whole by FilterStateObserver, which then calls notifyDataSetChanged. Setting
     * this field alone does not redraw anything.
     */
    var items = emptyList<FilterData2>()

    override fun getItemCount() = items.count()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bind {
            titleView.text = item.name
            (divider as CheckBox).isChecked = item.isChecked
            // A new LongRef is created on every bind, so the 500 ms throttle applies per bind and
            // starts again when a row is rebound.
            divider.setOnClickListener(FilterCheckBoxClickListener(Ref.LongRef(), this@FilterListAdapter, item, this))
        }
    }

    /**
     * Each view is looked up only once, when the holder is created, and binds reuse it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_filter_list_adapter, parent, false)
        // Id reported if a required child view is missing
        var missingId = R.id.checkBoxFilterListAdapter
        val checkBox = ViewBindings.findChildViewById<CheckBox>(view, R.id.checkBoxFilterListAdapter)
        if (checkBox != null) {
            missingId = R.id.textFilterListAdapterName
            val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.textFilterListAdapterName)
            if (titleView != null) {
                // The layout root must be a ConstraintLayout, otherwise this cast throws. The
                // checkbox is passed in the slot that SwitchableBinding exposes as divider.
                return ViewHolder(SwitchableBinding(view as ConstraintLayout, checkBox, titleView, 0))
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    inner class ViewHolder(val binding: SwitchableBinding) : RecyclerView.ViewHolder(binding.container) {

        /**
         * Inline helper that runs the block with the binding as its receiver, so onBindViewHolder
         * can set its fields directly.
         */
        inline fun bind(binder: SwitchableBinding.() -> Unit) = with(binding, binder)

    }
}
