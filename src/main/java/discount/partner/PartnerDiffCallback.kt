/*
 * Diff rules for the partner paging list: two rows are the same item when ids match, and unchanged
 * when the objects are equal.
 */
package discount.partner

import androidx.recyclerview.widget.DiffUtil
import ru.valvaro.android.feature_discount.domain.entity.PartnerDetail

class PartnerDiffCallback : DiffUtil.ItemCallback<PartnerDetail>() {
    override fun areContentsTheSame(oldItem: PartnerDetail, newItem: PartnerDetail): Boolean =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: PartnerDetail, newItem: PartnerDetail): Boolean =
        oldItem.id == newItem.id
}
