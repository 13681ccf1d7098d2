/*
 * Shows the children that a profile deletion covers, each as a checkbox row, and collects their
 * ids in checkedChildIds for the submit request. Children with moreParents == true are enabled and
 * can be toggled through ChildCheckListener. Their boxes start checked only if their id is already
 * in the list. Rows with any other moreParents value are drawn locked and checked. submitList only
 * adds ids, so an id stays in the list even after a later list drops that child.
 */
package app.profile.delete

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding2.LinearTripleBinding
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_profile.domain.entity.delete.children.DepersonalisationChildEntity
import ru.valvaro.android.yanao.R

class DepersonalisationChildrenAdapter : ListAdapter<DepersonalisationChildEntity, DepersonalisationChildrenAdapter.ChildViewHolder>(ChildDiffCallback()) {

    /**
     * This is an ArrayList, so contains and remove are linear scans, and ids keep their insertion
     * order.
     */
    val checkedChildIds = arrayListOf<Long?>()

    override fun submitList(list: List<DepersonalisationChildEntity>?) {

        // Save selected ids if availabled to check
        list?.forEach {

            // If there are more parents, user must check it clicking checkbox
            if (it.moreParents == false && it.childId !in checkedChildIds) {
                // For example, ids 1 (false) and 2 (true) leave checkedChildIds as [1] until the
                // user ticks child 2.
                checkedChildIds.add(it.childId)
            }
        }

        // Ids are recorded before the list is handed over, so any row bound from this list sees
        // them.
        super.submitList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_delete_children_list, parent, false)

        // Bind the item views, failing on the first missing one
        var missingId = R.id.checkbox
        val checkbox = ViewBindings.findChildViewById<CheckBox>(view, R.id.checkbox)
        if (checkbox != null) {
            missingId = R.id.textFio
            val textFio = ViewBindings.findChildViewById<TextView>(view, R.id.textFio)
            if (textFio != null) {
                // The checkbox goes into second and textFio into third. onBindViewHolder and
                // ChildCheckListener cast them back by those positions.
                return ChildViewHolder(LinearTripleBinding(view as LinearLayout, checkbox, textFio, 2))
            }
        }
        // missingId still names the checkbox if that lookup failed, and names textFio otherwise.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: ChildViewHolder, position: Int) {

        getItem(position)?.let { child ->

            holder.binding.apply {

                (this.third as TextView).text = child.fio

                // Depends on parents count
                if (child.moreParents == true) {
                    (this.second as CheckBox).apply {
                        this.isClickable = true
                        this.isEnabled = true
                        this.isChecked = child.childId in checkedChildIds
                        // Each bind sets a new listener with a fresh Ref.LongRef, so its click
                        // timestamp starts at zero.
                        this.setOnClickListener(ChildCheckListener(Ref.LongRef(), holder.binding, this@DepersonalisationChildrenAdapter, child))
                    }
                } else {
                    (this.second as CheckBox).apply {
                        // A recycled row may come from an enabled child, so all three flags must
                        // be reset here.
                        this.isClickable = false
                        this.isEnabled = false
                        this.isChecked = true
                    }
                }
            }
        }
    }

    inner class ChildViewHolder(val binding: LinearTripleBinding) : RecyclerView.ViewHolder(binding.root)

    class ChildDiffCallback : DiffUtil.ItemCallback<DepersonalisationChildEntity>() {

        override fun areItemsTheSame(oldItem: DepersonalisationChildEntity, newItem: DepersonalisationChildEntity): Boolean {
            // Identity is childId alone, and areContentsTheSame relies on the entity's equals.
            return oldItem.childId == newItem.childId
        }

        override fun areContentsTheSame(oldItem: DepersonalisationChildEntity, newItem: DepersonalisationChildEntity): Boolean {
            return oldItem == newItem
        }
    }
}
