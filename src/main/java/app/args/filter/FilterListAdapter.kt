/*
 * Shows FilterData items as rows with a name and a checkbox, and sends each checkbox click through
 * a debouncing listener to the onCheckedChange callback.
 */
package app.args.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.secondary.FilterItemBinding
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData

class FilterListAdapter(
    val onCheckedChange: (FilterData, Boolean) -> Unit
) : RecyclerView.Adapter<FilterListAdapter.FilterViewHolder>() {

    /**
     * Replacing this list does not refresh the rows; the caller must notify the adapter
     * afterwards, as FilterStateCollector does.
     */
    var services: List<FilterData> = listOf()

    inner class FilterViewHolder(val binding: FilterItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val binding = FilterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FilterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val data = services[position]
        val binding = holder.binding
        binding.nameText.text = data.name

        // Setting isChecked does not fire the OnClickListener, so binding a row never triggers
        // onCheckedChange.
        binding.checkBox.isChecked = data.isChecked

        // Each bind creates a new listener with a new LongRef starting at 0, so the 500 ms guard
        // is per row and starts over whenever the row is rebound.
        binding.checkBox.setOnClickListener(FilterItemClickListener(Ref.LongRef(), this, data, binding))
    }

    override fun getItemCount(): Int {
        return services.size
    }

}
