/*
 * Shows service filter items as checkbox rows and reports each throttled check change through
 * onItemChecked. Views are looked up by id at creation time. A layout missing a required child
 * fails right away with an exception that names the missing id.
 */
package app.servicefilter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.secondary.FilterItemBinding
import kotlin.jvm.internal.Ref
import ru.valvaro.android.yanao.R
import model.ServiceFilterItem

class ServiceFilterAdapter(
    val onItemChecked: (ServiceFilterItem, Boolean) -> Unit,
) : RecyclerView.Adapter<ServiceFilterAdapter.ServiceFilterViewHolder>() {

    var services: List<ServiceFilterItem> = emptyList()

    inner class ServiceFilterViewHolder(val binding: FilterItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = services.size

    override fun onBindViewHolder(holder: ServiceFilterViewHolder, position: Int) {
        val model = services[position]
        with(holder.binding) {
            nameText.text = model.name
            // The checkbox shows the model's isSelected. The adapter does not change this flag, so
            // updated state has to come back in a new services list.
            checkBox.isChecked = model.isSelected
            // A new LongRef is made at each bind, so the throttle window starts over whenever a
            // row is rebound.
            checkBox.setOnClickListener(
                ServiceFilterClickListener(Ref.LongRef(), this@ServiceFilterAdapter, model, this)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceFilterViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_filter_list, parent, false)
        // Id of the first required child that is missing from the layout
        var missingId = R.id.checkBox
        val checkBox = ViewBindings.findChildViewById<CheckBox>(view, R.id.checkBox)
        if (checkBox != null) {
            // The layout's root is cast to ConstraintLayout and passed for two of the binding's
            // parameters.
            val root = view as ConstraintLayout
            missingId = R.id.textNameFilter
            val textNameFilter = ViewBindings.findChildViewById<TextView>(view, R.id.textNameFilter)
            if (textNameFilter != null) {
                return ServiceFilterViewHolder(
                    FilterItemBinding(root, checkBox, root, textNameFilter, 0)
                )
            }
        }
        // missingId names the checkBox if that lookup failed, otherwise textNameFilter, so the
        // message points at the first view not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
