/*
 * Paged RecyclerView adapter that shows one row per service history record. Each row is built by
 * finding its child views by id and wrapping them in ItemServiceHistoryListBinding. Binding fills
 * four texts and attaches throttled listeners, which call back into the three functions given to
 * the constructor. A rated record's score button shows its average with a star and leads to the
 * score callback, while an unrated record shows a rate label and leads to the rate callback.
 */
package ui.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import databinding.ItemServiceHistoryListBinding
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_service_history.domain.entity.service_history.ServiceHistory
import ru.valvaro.android.yanao.R

/**
 * DetailClick, RateClick and ScoreClick call these through the adapter, so each callback receives
 * the item that was bound to the tapped row.
 */
class ServiceHistoryAdapter(
    val onDetailClick: (ServiceHistory) -> Unit,
    val onRateClick: (ServiceHistory) -> Unit,
    val onScoreClick: (ServiceHistory) -> Unit,
) : PagingDataAdapter<ServiceHistory, ServiceHistoryAdapter.ServiceHistoryViewHolder>(
    ServiceHistoryDiffCallback(),
) {
    inner class ServiceHistoryViewHolder(
        val binding: ItemServiceHistoryListBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    class ServiceHistoryDiffCallback : DiffUtil.ItemCallback<ServiceHistory>() {
        /**
         * Identity is decided by ServiceHistory.equals on the whole object, not by a key field, so
         * whatever equals compares decides whether a row is kept or replaced.
         */
        override fun areItemsTheSame(
            oldItem: ServiceHistory,
            newItem: ServiceHistory,
        ): Boolean = oldItem == newItem

        /**
         * This is only reached for pairs that areItemsTheSame accepted, and equal objects must
         * have equal hash codes, so it passes whenever equals and hashCode agree.
         */
        override fun areContentsTheSame(
            oldItem: ServiceHistory,
            newItem: ServiceHistory,
        ): Boolean = oldItem.hashCode() == newItem.hashCode()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ServiceHistoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_service_history_list, parent, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.btnScore
        // Each lookup runs only if the previous one found its view, and missingId is set just
        // before each lookup. If divider is absent, missingId still holds R.id.divider when the
        // nested checks fall through.
        val btnScore = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnScore)
        if (btnScore != null) {
            missingId = R.id.divider
            val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
            if (divider != null) {
                missingId = R.id.textCitizenName
                val textCitizenName = ViewBindings.findChildViewById<TextView>(view, R.id.textCitizenName)
                if (textCitizenName != null) {
                    missingId = R.id.textServicesDate
                    val textServicesDate = ViewBindings.findChildViewById<TextView>(view, R.id.textServicesDate)
                    if (textServicesDate != null) {
                        missingId = R.id.textServicesFondName
                        val textServicesFondName =
                            ViewBindings.findChildViewById<TextView>(view, R.id.textServicesFondName)
                        if (textServicesFondName != null) {
                            missingId = R.id.textServicesName
                            val textServicesName =
                                ViewBindings.findChildViewById<TextView>(view, R.id.textServicesName)
                            if (textServicesName != null) {
                                // The inflated root must be a LinearLayout; any other root type
                                // fails this cast.
                                val binding = ItemServiceHistoryListBinding(
                                    view as LinearLayout,
                                    btnScore,
                                    divider,
                                    textCitizenName,
                                    textServicesDate,
                                    textServicesFondName,
                                    textServicesName,
                                )
                                return ServiceHistoryViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. getResourceName gives the
        // package:id/name form, so the message names the first missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(
        holder: ServiceHistoryViewHolder,
        position: Int,
    ) {
        // Paging returns null for a placeholder row that has not loaded yet, and such a row is
        // left as it is.
        val item = getItem(position) ?: return
        holder.binding.apply {
            textServicesName.text = item.serviceName
            textServicesFondName.text = item.psuName
            textServicesDate.text = item.dateTime
            textCitizenName.text = item.fio

            // Each bind gives every listener a fresh LongRef starting at 0, so the 500 ms window
            // is separate for each button and each bind.
            root.setOnClickListener(DetailClick(Ref.LongRef(), this@ServiceHistoryAdapter, item))
            // With a non-null mark, the button shows averageMark with a star on its right and
            // opens the score callback. With mark null, it offers rating instead.
            if (item.mark != null) {
                btnScore.text = item.averageMark
                btnScore.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(root.context, R.drawable.ic_rate_star),
                    null
                )
                btnScore.setOnClickListener(ScoreClick(Ref.LongRef(), this@ServiceHistoryAdapter, item))
            } else {
                btnScore.text = root.context.getString(R.string.service_history_rate)
                // Holders are recycled, so the star left by a rated item must be cleared here, or
                // it would stay on an unrated row.
                btnScore.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                btnScore.setOnClickListener(RateClick(Ref.LongRef(), this@ServiceHistoryAdapter, item))
            }
        }
    }
}
