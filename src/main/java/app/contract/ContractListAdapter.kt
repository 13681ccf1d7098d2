/*
 * Displays paged contracts as list rows and reports taps through clickHandler. onCreateViewHolder
 * inflates item_contract_list and wraps its five required text views in a ListItemBinding,
 * throwing if one is absent. onBindViewHolder binds each loaded item through
 * ContractViewHolder.bind, and ContractDiffCallback lets paging match rows by contract id.
 */
package app.contract

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBindings
import app.ui.binding.ListItemBinding
import androidx.paging.PagingDataAdapter
import ru.valvaro.android.feature_contract.domain.entity.contract.Contracts
import ru.valvaro.android.yanao.R

class  ContractListAdapter(
    val clickHandler: (Contracts) -> Unit
) : PagingDataAdapter<Contracts, ContractListAdapter.ContractViewHolder>(ContractDiffCallback()) {

    inner class ContractViewHolder(
        val binding: ListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Fills the header from number and date, then the status line, the psu text, the begin-end
         * date range and the holder name; each slot is cast to TextView, so a slot holding another
         * view type throws ClassCastException.
         */
        fun bind(contract: Contracts) = with(binding) {
            (thirdView as TextView).text = root.context.getString(
                R.string.contract_header,
                contract.number,
                contract.date
            )

            (fourthView as TextView).apply {
                // actual is compared with true, so both false and null show contract_invalid in
                // R.color.red; only true gives contract_valid in green.
                text = if (contract.actual == true) itemView.context.getString(R.string.contract_valid)
                    else itemView.context.getString(R.string.contract_invalid)
                setTextColor(
                    ContextCompat.getColor(
                        root.context,
                        if (contract.actual == true) R.color.green else R.color.red
                    )
                )
            }

            (secondView as TextView).text = contract.psu

            textView.text = root.context.getString(
                R.string.contract_date_range,
                contract.beginDate,
                contract.endDate
            )

            (firstView as TextView).apply {
                // A null holderFio shows empty text, and a null or blank one such as "  " hides
                // the view entirely.
                text = contract.holderFio ?: ""
                visibility = if (contract.holderFio.isNullOrBlank()) View.GONE else View.VISIBLE
            }

            // The listener is set again on every bind so a recycled row reports the contract it
            // currently shows.
            root.setOnClickListener { clickHandler.invoke(contract) }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ContractViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_contract_list, parent, false)
        // Throws ClassCastException if the layout root is not a LinearLayout.
        val layout = view as LinearLayout
        // Id of the required view checked last, reported if it is missing
        var missingId = R.id.textDateContract
        val textDateContract = ViewBindings.findChildViewById<TextView>(view, R.id.textDateContract)
        // Before each lookup missingId moves to the id being looked up, so the first absent view
        // ends the chain with its id recorded; if textName is absent, missingId stays
        // R.id.textName.
        if (textDateContract != null) {
            missingId = R.id.textName
            val textName = ViewBindings.findChildViewById<TextView>(view, R.id.textName)
            if (textName != null) {
                missingId = R.id.textNameFund
                val textNameFund = ViewBindings.findChildViewById<TextView>(view, R.id.textNameFund)
                if (textNameFund != null) {
                    missingId = R.id.textNumberContract
                    val textNumberContract = ViewBindings.findChildViewById<TextView>(view, R.id.textNumberContract)
                    if (textNumberContract != null) {
                        missingId = R.id.textStatusContract
                        val textStatusContract = ViewBindings.findChildViewById<TextView>(view, R.id.textStatusContract)
                        if (textStatusContract != null) {
                            val binding = ListItemBinding(
                                layout, textDateContract, textName, textNameFund, textNumberContract, textStatusContract
                            )
                            return ContractViewHolder(binding)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: ContractViewHolder, position: Int) {
        // getItem returns null for a placeholder, and such a row is not bound, keeping whatever
        // its views held.
        getItem(position)?.let(holder::bind)
    }

    class ContractDiffCallback : DiffUtil.ItemCallback<Contracts>() {
        /**
         * Paging treats two contracts with equal id as the same row and rebinds that row only when
         * Contracts.equals reports a difference.
         */
        override fun areContentsTheSame(oldItem: Contracts, newItem: Contracts) = oldItem == newItem
        override fun areItemsTheSame(oldItem: Contracts, newItem: Contracts) = oldItem.id == newItem.id
    }
}
