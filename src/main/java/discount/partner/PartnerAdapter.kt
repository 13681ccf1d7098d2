/*
 * Paging adapter for the partner discount list, using PartnerDiffCallback for change detection.
 * Each bound row shows the partner name, a logo loaded by Glide from a URL built from the current
 * contour's base URL, and a loyalty label chosen by discountType. Each bind installs a fresh
 * PartnerClickListener, which debounces taps before calling the onItemClick callback held here.
 */
package discount.partner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.settings.ContourHolder
import com.bumptech.glide.Glide
import ru.valvaro.android.feature_discount.databinding.ItemDiscountListBinding
import androidx.paging.PagingDataAdapter
import ru.valvaro.android.feature_discount.domain.entity.PartnerDetail
import ru.valvaro.android.yanao.R

class PartnerAdapter(val onItemClick: (PartnerDetail) -> Unit) : PagingDataAdapter<PartnerDetail, PartnerAdapter.PartnerViewHolder>(PartnerDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartnerViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemDiscountListBinding.inflate(layoutInflater, parent, false)
        return PartnerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PartnerViewHolder, position: Int) {
        // getItem can return null while a page is still loading, and then the row is left
        // untouched.
        getItem(position)?.let {
            holder.binding.apply {
                textNamePartner.text = it.name
                // The base URL is read from the ContourHolder singleton on every bind, so a
                // contour switch affects rows bound after it; the logo is formatted into
                // discounts_image_url with that URL.
                val baseUrl = holder.itemView.context.getString(ContourHolder.instance.contour.baseUrlRes)
                val partnerImagePath = holder.itemView.context.getString(R.string.discounts_image_url, baseUrl, it.logo)
                Glide.with(holder.itemView).load(partnerImagePath).into(imagePartner)
                // Codes 0 and any unknown value give an empty label; codes 3 to 5 give fixed
                // labels.
                textLoyaltyProgram.text = when (it.discountType) {
                    0 -> {
                        ""
                    }
                    1 -> {
                        // A percent sign is added only if the size is non-empty and lacks one:
                        // "10" gives "Скидка 10%", "10%" stays "Скидка 10%", and a null size gives
                        // "".
                        it.discountSize?.let { it1 -> if (it1.length > 0 && !it1.contains("%")) "Скидка $it1%" else "Скидка $it1" } ?: ""
                    }
                    2 -> {
                        // This is the same percent rule as the discount case, with a cashback
                        // prefix.
                        it.discountSize?.let {
                            if (it.length > 0 && !it.contains("%")) {
                                "Кэшбек $it%"
                            } else "Кэшбек $it"
                        } ?: ""
                    }
                    3 -> {
                        "Иное"
                    }
                    4 -> {
                        "Баллы"
                    }
                    5 -> {
                        "Карта \"Мир\""
                    }
                    else -> {
                        ""
                    }
                }
                // A new listener per bind means the debounce timestamp starts from zero again
                // whenever a row is rebound.
                holder.itemView.setOnClickListener(PartnerClickListener(this@PartnerAdapter, it))
            }
        }
    }

    inner class PartnerViewHolder(val binding: ItemDiscountListBinding) :
        RecyclerView.ViewHolder(binding.root)
}
