/*
 * Shows one partner's details from a PartnerDetail passed in the fragment arguments. It fills the
 * text fields, builds a logo URL from the current contour's base URL and loads it with Glide. The
 * phone and website fields get click listeners only when their values are present.
 */
package ru.valvaro.android.feature_discount.presentation.details

import android.view.View
import app.ui.base.BaseFragment
import com.bumptech.glide.Glide
import app.discount.PartnerLinkClickListener
import app.discount.PhoneCallClickListener
import o7.r_2
import ru.valvaro.android.feature_discount.databinding.FragmentDiscountPartnerDetailBinding
import ru.valvaro.android.feature_discount.domain.entity.PartnerDetail
import ru.valvaro.android.yanao.R
import app.settings.ContourHolder

class DiscountPartnerDetailFragment :
    BaseFragment<FragmentDiscountPartnerDetailBinding>(FragmentDiscountPartnerDetailBinding::inflate) {

    private companion object {
        private const val ARG_PARTNER = "partner"
    }

    override fun onViewCreated(view: View) {

        // This is null when there are no arguments or no "partner" entry, and then the whole block
        // is skipped, leaving the views as the layout defines them.
        val partner = arguments?.getParcelable<PartnerDetail>(ARG_PARTNER)

        partner?.let { item ->
            with(binding) {
                // A missing phone or link is shown as "-". The same sentinel later decides whether
                // a listener is attached, so a stored value of "-" also gets none.
                val phoneNumber = item.phone ?: "-"
                val website = item.link ?: "-"

                textNumberPhone.text = phoneNumber
                textWebsite.text = website
                textNamePartner.text = item.name
                // For types 1 and 2, a percent sign is added unless the size is empty or already
                // ends with "%". For example, "10" becomes "Скидка 10%", "10%" stays "Скидка 10%",
                // and "" gives "Скидка ". A null size gives empty text, as do unknown type codes.
                textLoyaltyProgram.text = when (item.discountType) {
                    0 -> ""
                    1 -> item.discountSize?.let { size ->
                        if (size.isNotEmpty() && !size.endsWith("%")) {
                            "Скидка $size%"
                        } else {
                            "Скидка $size"
                        }
                    } ?: ""
                    2 -> item.discountSize?.let { size ->
                        if (size.isNotEmpty() && !size.endsWith("%")) {
                            "Кэшбек $size%"
                        } else {
                            "Кэшбек $size"
                        }
                    } ?: ""
                    3 -> "Иное"
                    4 -> "Баллы"
                    5 -> "Карта \"Мир\""
                    else -> ""
                }
                textInformationAboutPartner.text = item.loyaltyDescription
                textStockInformation.text = item.discountScheme

                val baseUrl = getString(ContourHolder.instance.contour.baseUrlRes)
                // The resource string is formatted with the base URL first and the logo second, so
                // its placeholders must follow that order.
                val image = getString(R.string.discounts_image_url, baseUrl, item.logo)
                Glide.with(this@DiscountPartnerDetailFragment)
                    .load(image)
                    .into(imagePartner)

                // The phone is clickable only when a real number was given.
                if (phoneNumber != "-") {
                    textNumberPhone.setOnClickListener(
                        PhoneCallClickListener(
                            r_2(),
                            this@DiscountPartnerDetailFragment,
                            phoneNumber
                        )
                    )
                }
                if (website != "-") {
                    textWebsite.setOnClickListener(
                        PartnerLinkClickListener(
                            r_2(),
                            this@DiscountPartnerDetailFragment,
                            website
                        )
                    )
                }
            }
        }
    }
}
