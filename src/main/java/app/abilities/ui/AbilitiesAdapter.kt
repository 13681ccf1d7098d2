/*
 * Shows ability entries as icon-and-title menu rows and reports taps through onItemClick. Lists go
 * in through ListAdapter and are diffed by AbilityDiffCallback. onCreateViewHolder inflates each
 * row as an AppMenuIconTextView inside an AppMenuIconBinding. onBindViewHolder fills the title and
 * icon from the item's resources and attaches an AbilityItemClickListener, which throttles taps
 * before calling back into this adapter's onItemClick.
 */
package app.abilities.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import binding.views.AppMenuIconBinding
import deeplink.navigation.AbilityType
import kotlin.jvm.internal.Ref
import ru.valvaro.android.core_ui.custom_view.AppMenuIconTextView
import ru.valvaro.android.yanao.R

class AbilitiesAdapter(
    val onItemClick: (AbilityType) -> Unit
) : ListAdapter<AbilityType, RecyclerView.ViewHolder>(AbilityDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns an AbilityViewHolder for every
        // viewType.
        val viewHolder = holder as AbilityViewHolder
        val item = getItem(position)

        item?.let {
            viewHolder.binding.rootView.apply {
                text = context.getString(it.titleRes)
                drawable = ContextCompat.getDrawable(context, it.iconRes)
                // Each bind creates a new Ref.LongRef starting at 0, so a freshly bound row
                // accepts its first tap at once.
                setOnClickListener(
                    AbilityItemClickListener(
                        throttle = Ref.LongRef(),
                        adapter = this@AbilitiesAdapter,
                        item = it
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_abilities_main, parent, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The layout's root view must be an AppMenuIconTextView, or this cast throws
        // ClassCastException.
        val binding = AppMenuIconBinding(view as AppMenuIconTextView)
        return AbilityViewHolder(binding)
    }

    class AbilityDiffCallback : DiffUtil.ItemCallback<AbilityType>() {
        override fun areItemsTheSame(oldItem: AbilityType, newItem: AbilityType): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: AbilityType, newItem: AbilityType): Boolean {
            // DiffUtil calls this only for pairs that areItemsTheSame accepted. A different
            // deeplinkRes makes it rebind the row.
            return oldItem.deeplinkRes == newItem.deeplinkRes
        }
    }

    inner class AbilityViewHolder(val binding: AppMenuIconBinding) :
        RecyclerView.ViewHolder(binding.rootView)
}
