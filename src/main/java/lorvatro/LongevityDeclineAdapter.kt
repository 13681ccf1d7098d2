/*
 * Shows disconnect reasons as a list of radio buttons in a RecyclerView. It reports a tap through
 * onItemClick.
 */
package lorvatro

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.binding2.LinearRootBinding
import model.disconnect.ReasonDisconnect
import ru.valvaro.android.yanao.R

/**
 * onItemClick receives the tapped ReasonDisconnect. The adapter does not change isCheck itself, so
 * selection only shows after the caller replaces items.
 */
class LongevityDeclineAdapter(val onItemClick: (reason: ReasonDisconnect) -> Unit) :
	RecyclerView.Adapter<LongevityDeclineAdapter.DeclineViewHolder>() {
	class DeclineViewHolder(val binding: LinearRootBinding) :
		RecyclerView.ViewHolder(binding.root) {
		companion object {
			const val ITEM_TYPE = 0
		}
	}

	/**
	 * Assigning items does not refresh the view, so the caller must call a notify method
	 * afterwards.
	 */
	var items: List<ReasonDisconnect> = emptyList()

	override fun getItemCount(): Int {
		return items.size
	}

	override fun onBindViewHolder(holder: DeclineViewHolder, position: Int) {
		val item = items[position]
		with(holder.binding) {
			// The container view is cast to RadioButton. Any other view type throws
			// ClassCastException.
			val btnReason = container as RadioButton
			btnReason.text = item.text
			// Checked state is set on every bind because recycled views keep the previous row's
			// state.
			btnReason.isChecked = item.isCheck
			btnReason.setOnClickListener {
				onItemClick(item)
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeclineViewHolder {
		// attachToRoot is false because RecyclerView attaches the view itself.
		val view = LayoutInflater.from(parent.context).inflate(R.layout.item_status_decline, parent, false)
		// Looks up btnReason in the inflated row. A missing view throws NullPointerException.
		val button: RadioButton = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btnReason)!!
			?: throw NullPointerException(
				"Missing required view with ID: " + view.resources.getResourceName(R.id.btnReason)
			)
		// the last argument tells the shared binding which layout it wraps
		val inflater = LinearRootBinding(view as LinearLayout, button, 2)
		return DeclineViewHolder(inflater)
	}

}
