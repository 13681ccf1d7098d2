/*
 * Shows paged trip records in a RecyclerView: each row inflates ItemTripHistoryBinding, binding
 * fills its four texts from one ElneRenHistoryData, and TripDiffCallback decides by whole-value
 * equality which rows change when new PagingData arrives.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.valvaro.android.feature_social_tpass.databinding.ItemTripHistoryBinding
import ru.valvaro.android.feature_social_tpass.domain.entity.ElneRenHistoryData

/**
 * The trips made with the social pass: route, date and time, cost and the card used.
 */
class SocialPassHistoryAdapter :
    PagingDataAdapter<ElneRenHistoryData, SocialPassHistoryAdapter.TripViewHolder>(TripDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TripViewHolder(ItemTripHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TripViewHolder, position: Int) {
        // getItem returns null for a placeholder whose page has not loaded yet, and such a row is
        // left unbound.
        val trip = getItem(position) ?: return
        with(holder.binding) {
            // Each nullable field falls back to "-", so a trip whose cost is null shows "-" in
            // textCost.
            textRoute.text = trip.route ?: "-"
            textDateTime.text = trip.dateTime ?: "-"
            textCost.text = trip.cost ?: "-"
            textCardNumber.text = trip.card ?: "-"
        }
    }

    class TripViewHolder(val binding: ItemTripHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    private object TripDiffCallback : DiffUtil.ItemCallback<ElneRenHistoryData>() {
        /**
         * Identity also uses full equality, so a trip whose cost changes counts as one removed row
         * and one inserted row, not a content update.
         */
        override fun areItemsTheSame(oldItem: ElneRenHistoryData, newItem: ElneRenHistoryData) = oldItem == newItem
        override fun areContentsTheSame(oldItem: ElneRenHistoryData, newItem: ElneRenHistoryData) = oldItem == newItem
    }
}
