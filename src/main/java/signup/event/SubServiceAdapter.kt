/*
 * Paging adapter for the list of available sign-up sub-services. Each row shows the service name,
 * organisation, rating and event date, plus the optional field name, categories and possible
 * recipients. Categories and recipients are each shortened to at most two lines. Clicks go through
 * a fresh SubServiceClickListener per bind, which debounces them before calling onServiceClick.
 */
package signup.event

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import eventbinding.ItemAvailableEvenListBinding
import androidx.paging.PagingDataAdapter
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.SubService

class SubServiceAdapter(val onServiceClick: (SubService) -> Unit) :
    PagingDataAdapter<SubService, SubServiceAdapter.SubServiceViewHolder>(SubServiceAdapter.SubServiceDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubServiceViewHolder {
        return SubServiceViewHolder(
            ItemAvailableEvenListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: SubServiceViewHolder, position: Int) {
        getItem(position)?.let {
            holder.binding.apply {
                textMainNameService.text = it.subServiceName
                infoOrganisation.text = it.psuName
                ratingOrganisation.text = it.psuRating
                infoDateEvent.text = it.eventDate
                infoDirection.apply {
                    // The direction row is hidden when fieldName is null or empty, and shown
                    // otherwise.
                    isVisible = it.fieldName.isNullOrEmpty().not()
                    text = it.fieldName
                }
                infoCategory.apply {
                    // Only visibility is set here; the category text is built below and is empty
                    // whenever the row is hidden.
                    isVisible = it.categoriesList.isNullOrEmpty().not()
                }

                val aaa = it.categoriesList
                var sb = StringBuffer()
                if (aaa != null) {
                    // Only the first two names are shown. For example, categories A, B and C give
                    // "A\nB...", while A and B alone give "A\nB".
                    when (aaa.size) {
                        0 -> {
                        }
                        1 -> {
                            sb.append(aaa[0].name)
                        }
                        2 -> {
                            sb.append(aaa[0].name)
                            sb.append("\n")
                            sb.append(aaa[1].name)
                        }
                        else -> {
                            sb.append(aaa[0].name)
                            sb.append("\n")
                            sb.append(aaa[1].name)
                            sb.append("...")
                        }
                    }
                }
                // trim strips whitespace at the ends of the joined text, such as a leading space
                // in the first name or a trailing one in the last.
                infoCategory.text = sb.trim().toString()

                infoRecipientList.apply {
                    val ppp = it.possibleRecipientsList
                    var ssb = StringBuffer()
                    // A null or empty recipient list leaves the text empty. Unlike categories,
                    // this view has no visibility toggle.
                    if (!ppp.isNullOrEmpty()) {
                        when (ppp.size) {
                            1 -> {
                                ssb.append(ppp[0].fio)
                            }
                            2 -> {
                                ssb.append(ppp[0].fio)
                                ssb.append("\n")
                                ssb.append(ppp[1].fio)
                            }
                            else -> {
                                ssb.append(ppp[0].fio)
                                ssb.append("\n")
                                ssb.append(ppp[1].fio)
                                ssb.append("...")
                            }
                        }
                    }
                    text = ssb.trim().toString()
                }
                // The listener is attached to the root view, so a tap anywhere on the row counts.
                root.setOnClickListener(SubServiceClickListener(this@SubServiceAdapter, it))
            }
        }
    }

    inner class SubServiceViewHolder(val binding: ItemAvailableEvenListBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

    class SubServiceDiffCallback : DiffUtil.ItemCallback<SubService>() {
        override fun areContentsTheSame(oldItem: SubService, newItem: SubService): Boolean =
            oldItem == newItem


        /**
         * Item identity is decided by comparing hashCode values, because no id field is used here.
         */
        override fun areItemsTheSame(oldItem: SubService, newItem: SubService): Boolean =
            oldItem.hashCode() == newItem.hashCode()
    }
}
