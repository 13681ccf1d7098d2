/*
 * Paging adapter for service rows. onCreateViewHolder inflates item_services_list and builds a
 * ScrollLinearBinding by finding each required child by hand, failing fast when one is missing.
 * onBindViewHolder fills the name, type and date-range texts and sets a click listener holding the
 * row's item. Diffing treats whole-object equality as item identity.
 */
package services

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding2.ScrollLinearBinding
import app.contract.ClickDispatcher
import app.fragmentutil.bindText
import feature.certificate.args.FragmentHelper
import ru.valvaro.android.feature_services.domain.entity.ServicesData
import ru.valvaro.android.yanao.R

class ServicesAdapter(
    val onItemClick: (ServicesData) -> Unit
) : PagingDataAdapter<ServicesData, RecyclerView.ViewHolder>(ServicesDiffCallback()) {

    /**
     * Item identity is full equality, so an item with any changed field counts as a new item
     * rather than a changed one.
     */
    class ServicesDiffCallback : DiffUtil.ItemCallback<ServicesData >() {

        override fun areItemsTheSame(
            oldItem: ServicesData,
            newItem: ServicesData
        ): Boolean = oldItem == newItem

        /**
         * DiffUtil calls this only for pairs that areItemsTheSame accepted.
         */
        override fun areContentsTheSame(
            oldItem: ServicesData,
            newItem: ServicesData
        ): Boolean = (oldItem.hashCode() == newItem.hashCode())
    }

    inner class ServicesViewHolder(
        val binding: ScrollLinearBinding
    ) : RecyclerView.ViewHolder(binding.layout)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * The cast holds because onCreateViewHolder returns only ServicesViewHolder.
         */
        val items = holder as ServicesViewHolder
        val item = getItem(position)
        /**
         * getItem returns null for placeholders; such rows are left unbound and keep whatever a
         * recycled holder showed before.
         */
        if (item != null) {
            with(items) {
                with(binding) {
                    secondText.bindText(item.serviceName, "")
                    thirdText.bindText(item.type, "")
                    val begin = item.beginDate
                    val end = item.endDate
                    // The date range is shown only when both dates are present
                    val dateRange = if (!begin.isNullOrEmpty() && !end.isNullOrEmpty()) {
                        "${begin.trim()} - ${end.trim()}"
                    } else ""
                    // Example: a begin of " x " and an end of "y" give "x - y", while a null or
                    // empty end gives "".
                    firstText.setText(dateRange)

                    // The listener is replaced on every bind, so it always carries the item now in
                    // this row.
                    layout.setOnClickListener(ClickDispatcher(this@ServicesAdapter, 4, item))
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The cast throws if the parent is not a RecyclerView.
        val view = FragmentHelper.inflateView(parent as RecyclerView, "parent", R.layout.item_services_list, parent, false)

        // Each child is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.divider
        val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
        if (divider != null) {
            missingId = R.id.textServicesDate
            val textServicesDate = ViewBindings.findChildViewById<TextView>(view, R.id.textServicesDate)
            if (textServicesDate != null) {
                missingId = R.id.textServicesName
                val textServicesName = ViewBindings.findChildViewById<TextView>(view, R.id.textServicesName)
                if (textServicesName != null) {
                    missingId = R.id.textServicesType
                    val textServicesType = ViewBindings.findChildViewById<TextView>(view, R.id.textServicesType)
                    if (textServicesType != null) {
                        // The layout's root must be a LinearLayout, or this cast throws.
                        val binding = ScrollLinearBinding(
                            view as LinearLayout,
                            divider,
                            textServicesDate,
                            textServicesName,
                            textServicesType
                        )
                        return ServicesViewHolder(binding)
                    }
                }
            }
        }
        // Example: if the divider and date views exist but the name view is missing, missingId
        // still holds textServicesName, and that resource name goes into the exception.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
