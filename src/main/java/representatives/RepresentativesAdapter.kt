/*
 * Shows representative names as strings in a RecyclerView, one text view per row. Rows are diffed
 * by DiffCallback. Each view holder gets a binding built by hand from the inflated item layout.
 */
package representatives

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.binding2.LinearTripleBinding
import ru.valvaro.android.yanao.R

class RepresentativesAdapter :
    ListAdapter<String, RepresentativesAdapter.RepresentativeViewHolder>(DiffCallback) {

    inner class RepresentativeViewHolder(
        val binding: LinearTripleBinding
    ) : RecyclerView.ViewHolder(binding.layout)

    /**
     * The binding's third view is cast to TextView and gets the name string.
     */
    override fun onBindViewHolder(holder: RepresentativeViewHolder, position: Int) {
        getItem(position)?.let { item ->
            (holder.binding.third as TextView).text = item
        }
    }

    /**
     * missingId always holds the id looked up next. A missing divider reports divider, and a
     * missing textData reports textData. The error message names that view's resource.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RepresentativeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_representatives, parent, false)
        // Looks up the item views and reports the first one that is missing
        var missingId = R.id.divider
        val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
        if (divider != null) {
            missingId = R.id.textData
            val textData = ViewBindings.findChildViewById<TextView>(view, R.id.textData)
            if (textData != null) {
                return RepresentativeViewHolder(
                    LinearTripleBinding(view as LinearLayout, divider, textData)
                )
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Rows match when their strings are equal. Their contents count as the same only when they are
     * the same instance, so an equal but distinct string still gets rebound.
     */
    object DiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem === newItem
        }
    }
}
