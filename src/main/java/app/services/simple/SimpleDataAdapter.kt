/*
 * Shows a list of strings with one TextView per row, where each row falls back to a dash through
 * DateFormatter.setTextOrDefault. Callers assign items directly, and the plain property does not
 * notify the adapter.
 */
package app.services.simple

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.LinearRootBinding
import app.fragmentutil.DateFormatter
import ru.valvaro.android.yanao.R

internal class SimpleDataAdapter : RecyclerView.Adapter<SimpleDataAdapter.ViewHolder>() {
    var items: List<String> = emptyList()

    inner class ViewHolder(val binding: LinearRootBinding) : RecyclerView.ViewHolder(binding.root as TextView)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // items[position] throws if items was shortened without notifying the adapter.
        DateFormatter.setTextOrDefault(holder.binding.container as TextView, items[position], "-")
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_services_simple_data, parent, false)
            ?: throw NullPointerException("rootView")
        val textView = inflate as TextView
        // The row layout is a single TextView, so the same view is passed as both the root and the
        // container.
        return ViewHolder(LinearRootBinding(textView, textView, 3))
    }

    companion object {
        @Deprecated(message = "Заменить стейтом")
        val defaultItems: List<String> = listOf("")
    }
}
