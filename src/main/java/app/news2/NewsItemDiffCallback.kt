/*
 * DiffUtil callback that treats items with equal ids as the same entry and uses equals to detect
 * content changes.
 */
package app.news2

import androidx.recyclerview.widget.DiffUtil

object NewsItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {
    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        return oldItem.id == newItem.id
    }
}
