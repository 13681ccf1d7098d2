/*
 * RecyclerView adapter for a contract's sub-agreements. Each row formats the number and date into
 * one string and the begin and end dates into another. A row tap passes that row's Contracts item
 * to itemClickListener. Items are diffed by plain equality, so submitList treats an item with any
 * changed field as an old item removed and a new one inserted, not as an update in place.
 */
package app.contract.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemSubContractListBinding
import ru.valvaro.android.feature_contract.domain.entity.contract.Contracts
import ru.valvaro.android.yanao.R

class SubContractAdapter(
    val itemClickListener: (Contracts) -> Unit
) : ListAdapter<Contracts, SubContractAdapter.SubContractViewHolder>(SubContractDiffCallback()) {
    var isActive = true

    inner class SubContractViewHolder(
        val binding: ItemSubContractListBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): SubContractViewHolder = SubContractViewHolder(
        ItemSubContractListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: SubContractViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            textName.text = root.context.getString(
                R.string.contract_sup_agreement,
                item.number,
                item.date
            )

            textDate.text = root.context.getString(
                R.string.contract_date_range,
                item.beginDate,
                item.endDate
            )

            // The listener is set again on every bind, so a recycled holder reports the item it
            // was last bound to, not an earlier one.
            root.setOnClickListener {
                itemClickListener.invoke(item)
            }
        }
    }

    class SubContractDiffCallback : DiffUtil.ItemCallback<Contracts>() {
        /**
         * Both checks use equals, so areContentsTheSame is reached only for items that are already
         * equal and then returns true.
         */
        override fun areItemsTheSame(
            oldItem: Contracts, newItem: Contracts
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: Contracts, newItem: Contracts
        ): Boolean = oldItem == newItem
    }
}
