/*
 * Shows a single-choice list of card owners, binding each row's name, child marker and radio
 * button. selectedPosition is the only shared state. Both the radio button listener and
 * CardOwnerItemClickListener move it, rebind the old and new rows and then call
 * onSelectionChanged. onBindViewHolder checks only the row whose position matches. DiffUtil
 * matches rows by persId and treats them as unchanged when the whole item is equal.
 */
package app.alleto

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding2.ConstraintBinding
import ui.clickRef
import ru.valvaro.android.feature_card_management.domain.entity.CardFioData
import ru.valvaro.android.yanao.R

class CardOwnerAdapter(
    val onSelectionChanged: () -> Unit
) :
    ListAdapter<CardFioData, CardOwnerAdapter.CardOwnerViewHolder>(CardFioDiffCallback) {

    /**
     * -1 means no row is selected yet; other classes use this value as an index into currentList.
     */
    var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardOwnerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_card_owner, parent, false)
        // Id of the first child view that could not be found
        var missingId = R.id.btnItem
        // Each lookup updates missingId before the next one, so the exception names the first view
        // absent from the layout; a layout lacking only textItem reports textItem.
        val button = ViewBindings.findChildViewById<RadioButton>(view, R.id.btnItem)
        if (button != null) {
            missingId = R.id.imageChild
            val image = ViewBindings.findChildViewById<ImageView>(view, R.id.imageChild)
            if (image != null) {
                missingId = R.id.textItem
                val text = ViewBindings.findChildViewById<TextView>(view, R.id.textItem)
                if (text != null) {
                    val binding = ConstraintBinding(view as ConstraintLayout, button, image, text, 1)
                    return CardOwnerViewHolder(binding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: CardOwnerViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            with(holder.binding) {
                imageView.visibility = if (item.isChild ?: false) View.VISIBLE else View.GONE
                // A null name shows as a dash. The old checked-change listener is removed before
                // isChecked is set, so rebinding a recycled row does not fire it.
                titleText.text = item.fio ?: "-"
                (bodyView as RadioButton).setOnCheckedChangeListener(null)
                (bodyView as RadioButton).isChecked = position == selectedPosition

                (bodyView as RadioButton).setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        val previous = selectedPosition
                        selectedPosition = position

                        // Rebinding both rows unchecks the previous radio button and keeps this
                        // one checked.
                        notifyItemRangeChanged(previous, 1)
                        notifyItemRangeChanged(selectedPosition, 1)
                        onSelectionChanged()
                    }
                }

                // A click anywhere on the row also selects it, debounced by a guard obtained from
                // clickRef for the root view.
                root.setOnClickListener(
                    CardOwnerItemClickListener(
                        clickGuard = clickRef(root, "root"),
                        adapter = this@CardOwnerAdapter,
                        position = position
                    )
                )
            }

        }
    }

    inner class CardOwnerViewHolder(val binding: ConstraintBinding) :
        RecyclerView.ViewHolder(binding.root)

    object CardFioDiffCallback : DiffUtil.ItemCallback<CardFioData>() {
        override fun areItemsTheSame(
            oldItem: CardFioData,
            newItem: CardFioData
        ): Boolean {
            // persId identifies a row across list updates.
            return oldItem.persId == newItem.persId
        }

        override fun areContentsTheSame(
            oldItem: CardFioData,
            newItem: CardFioData
        ): Boolean {
            return oldItem == newItem
        }

    }

}
