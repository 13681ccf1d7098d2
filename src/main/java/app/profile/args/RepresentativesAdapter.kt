/*
 * Shows a list of strings in a RecyclerView, one item_representatives row per string.
 * onCreateViewHolder inflates the row and checks it before wrapping it in an ItemViewHolder, and
 * onBindViewHolder writes the string at each position into that holder's binding.
 */
package app.profile.args

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.SimpleBinding
import ru.valvaro.android.yanao.R

class RepresentativesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replacing the list does not notify the adapter, so the caller must trigger a redraw after
     * setting it.
     */
    var items: List<String> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_representatives, parent, false)

        // Binds the item layout by hand and reports the first required child that is missing
        var missingId = R.id.divider

        // missingId moves on only after each lookup succeeds, so the exception names the divider
        // if it is absent, otherwise textData.
        if (ViewBindings.findChildViewById<View>(view, R.id.divider) != null) {

            missingId = R.id.textData

            val textData = ViewBindings.findChildViewById<TextView>(view, R.id.textData)

            if (textData != null) {

                val binding = SimpleBinding(view as LinearLayout, textData, 1)

                return ItemViewHolder(binding)

            }

        }

        val resourceName = view.resources.getResourceName(missingId)

        throw NullPointerException("Missing required view with ID: $resourceName")

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The unconditional cast holds because onCreateViewHolder only ever returns an
        // ItemViewHolder.
        val h = holder as ItemViewHolder

        val text = items[position]

        h.binding.titleView.setText(text)

    }

    inner class ItemViewHolder(val binding: SimpleBinding) : RecyclerView.ViewHolder(binding.layout)

}
