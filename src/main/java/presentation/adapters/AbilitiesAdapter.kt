/*
 * Shows a list of AbilityType entries in a RecyclerView and reports taps to onAbilityClick. Each
 * row shows a title and a logo taken from the entry's resource IDs. ListAdapter diffs submitted
 * lists with AbilityDiffCallback. onCreateViewHolder inflates the row, wraps its views in a
 * SwitchableBinding and attaches one debounced click listener per holder, and onBindViewHolder
 * then fills that holder for each position.
 */
package presentation.adapters

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.SwitchableBinding
import deeplink.navigation.AbilityType
import ru.valvaro.android.yanao.R

/**
 * Адаптер списка возможностей приложения.
 */
class AbilitiesAdapter(val onAbilityClick: (AbilityType) -> Unit) :
    ListAdapter<AbilityType, AbilitiesAdapter.AbilityViewHolder>(AbilityDiffCallback()) {

    inner class AbilityViewHolder(val binding: SwitchableBinding) : RecyclerView.ViewHolder(binding.getLayout())

    /**
     * Entries count as the same row when deeplinkRes matches. Contents count as unchanged only
     * when both references point to the same object, so an equal but distinct instance is rebound.
     */
    class AbilityDiffCallback : DiffUtil.ItemCallback<AbilityType>() {
        override fun areItemsTheSame(oldItem: AbilityType, newItem: AbilityType): Boolean =
            oldItem.deeplinkRes == newItem.deeplinkRes

        override fun areContentsTheSame(oldItem: AbilityType, newItem: AbilityType): Boolean =
            oldItem === newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbilityViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_abilities, parent, false)
        // Each child lookup throws a NullPointerException naming the missing resource ID, so a
        // layout that lacks either view fails when the holder is created rather than later at
        // bind.
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.imageAbilityType)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.imageAbilityType)
            )
        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.textAbilityType)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.textAbilityType)
            )
        val binding = SwitchableBinding(view as LinearLayout, imageView, textView, 2)
        return AbilityViewHolder(binding).apply {
            // The listener closure captures lastClickTime, so each holder has its own value. If a
            // tap at 1000 ms sets it, a tap at 1400 ms is dropped (1400 <= 1500) and a tap at 1501
            // ms goes through.
            var lastClickTime = 0L
            itemView.setOnClickListener {
                // Ignore repeated taps within 500 ms
                if (SystemClock.uptimeMillis() <= lastClickTime + 500) return@setOnClickListener
                lastClickTime = SystemClock.uptimeMillis()
                // The position is read at tap time rather than at bind, so it follows moves.
                // NO_POSITION means the holder is no longer tied to an adapter position, and the
                // tap is ignored.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onAbilityClick(getItem(position))
            }
        }
    }

    override fun onBindViewHolder(holder: AbilityViewHolder, position: Int) {
        val ability = getItem(position)
        with(holder.binding) {
            // The title is resolved against the row's context. The binding's divider is cast to
            // ImageView and given logoRes, so that view must be an ImageView in item_abilities.
            titleView.text = getLayout().context.getString(ability.titleRes)
            (divider as ImageView).setImageResource(ability.logoRes)
        }
    }
}
