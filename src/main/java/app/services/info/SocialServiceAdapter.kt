/*
 * Renders SocialServiceDetail rows in a RecyclerView through ListAdapter, which diffs each
 * submitted list with DiffCallback. onCreateViewHolder inflates the row, looks up each required
 * child view and packs them into an InfoBinding. The private extension properties at the bottom
 * read those views back by position under readable names. onBindViewHolder then fills the subtype
 * and name, the free/paid label, the price, the limit block and the discount block. It sets
 * visibility in both branches of each choice, so a recycled row does not carry shown or hidden
 * views over from a previous item.
 */
package app.services.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.fragmentutil.DateFormatter
import ru.valvaro.android.feature_contract.domain.entity.service.SocialServiceDetail
import ru.valvaro.android.yanao.R
import ui.binding.CostBinding
import ui.binding.InfoBinding
import ui.binding.ItemLimitBinding

/**
 * Адаптер списка социальных услуг.
 *
 * Отображает:
 *  - название подтипа (для всех типов договора)
 *  - название тарифа и имя услуги — отдельно только для типа "other"
 *  - стоимость / бесплатно
 *  - блок лимитов (всего, выдано, остаток)
 *  - блок скидок (скидка, описание, стоимость)
 */
internal class SocialServiceAdapter :
    ListAdapter<SocialServiceDetail, SocialServiceAdapter.ViewHolder>(DiffCallback()) {

    /**
     * Keeps the InfoBinding so binding reaches the row's views without looking them up again; the
     * item view is the binding's root LinearLayout.
     */
    inner class ViewHolder(
        val binding: InfoBinding,
    ) : RecyclerView.ViewHolder(binding.rootLayout)

    /**
     * missingId is moved forward before each lookup, so when any lookup returns null the exception
     * names the first absent id; for example, if layCost is absent, control falls through to the
     * throw with missingId equal to R.id.layCost.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_service_information_list, parent, false)
        // Ищем обязательные дочерние view; если какого-то нет — NPE с именем его ресурса.
        var missingId = R.id.layAmount
        val layAmount = ViewBindings.findChildViewById<View>(view, R.id.layAmount)
        if (layAmount != null) {
            // The limit and cost blocks are included layouts, so each one is bound through its own
            // binding class rather than stored as a plain View.
            val limitBinding = ItemLimitBinding.bind(layAmount)
            missingId = R.id.layCost
            val layCost = ViewBindings.findChildViewById<View>(view, R.id.layCost)
            if (layCost != null) {
                val costBinding = CostBinding.bind(layCost)
                // The cast expects the inflated root to be a LinearLayout; any other root type
                // throws ClassCastException here rather than the NullPointerException below.
                val rootLayout = view as LinearLayout
                missingId = R.id.text_cost
                val textCost = ViewBindings.findChildViewById<TextView>(view, R.id.text_cost)
                if (textCost != null) {
                    missingId = R.id.text_detail_name_service
                    val textDetailName = ViewBindings.findChildViewById<TextView>(view, R.id.text_detail_name_service)
                    if (textDetailName != null) {
                        missingId = R.id.text_main_name_service
                        val textMainName = ViewBindings.findChildViewById<TextView>(view, R.id.text_main_name_service)
                        if (textMainName != null) {
                            missingId = R.id.textServiceName
                            val textServiceName = ViewBindings.findChildViewById<TextView>(view, R.id.textServiceName)
                            if (textServiceName != null) {
                                missingId = R.id.textServiceNameTitle
                                val textServiceNameTitle = ViewBindings.findChildViewById<TextView>(view, R.id.textServiceNameTitle)
                                if (textServiceNameTitle != null) {
                                    missingId = R.id.text_tariff
                                    // text_tariff is only checked for presence and is not passed
                                    // into the binding.
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.text_tariff) != null) {
                                        missingId = R.id.text_tariff_price
                                        val textTariffPrice = ViewBindings.findChildViewById<TextView>(view, R.id.text_tariff_price)
                                        if (textTariffPrice != null) {
                                            // The argument order matters because the extension
                                            // properties read fields by position: limit, cost,
                                            // cost text, detail name, main name, service name,
                                            // title, then tariff price.
                                            val binding = InfoBinding(
                                                rootLayout,
                                                limitBinding,
                                                costBinding,
                                                textCost,
                                                textDetailName,
                                                textMainName,
                                                textServiceName,
                                                textServiceNameTitle,
                                                textTariffPrice,
                                            )
                                            return ViewHolder(binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        /**
         * This line is reached only after a lookup returned null; getResourceName turns the
         * numeric id into its package:type/name form for the message.
         */
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Writes the fields of the item at position into the holder's views, setting both text and
     * visibility on each path so that state left by the previously bound item is overwritten.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val b    = holder.binding

        // ── Подтип договора
        b.textMainName.text = item.subName

        // ── Для договора типа "other" название тарифа и имя услуги выводятся отдельно.
        val isOfContract = item.contractType == "other"
        // Example: contractType "other" shows the title row, puts tariffName in the detail field
        // and name in the service name field; any other value hides both views and puts name in
        // the detail field.
        if (isOfContract){
            // Название тарифа
            b.textServiceNameTitle.visibility = View.VISIBLE
            b.textServiceName.visibility = View.VISIBLE
            b.textDetailName.text = item.tariffName

            // Имя услуги
            b.textServiceName.text = item.name
        } else {
            b.textServiceNameTitle.visibility = View.GONE
            b.textServiceName.visibility = View.GONE
            b.textDetailName.text = item.name
        }



        // Стоимость / бесплатно — поле видно только если free != null
        b.textCost.visibility = if (item.free != null) View.VISIBLE else View.GONE
        // A null free hides the field and sets its text to null; true selects contract_free and
        // false selects contract_for_a_free.
        b.textCost.text       = item.free?.let {
            if (it) holder.itemView.context.getString(R.string.contract_free)
            else    holder.itemView.context.getString(R.string.contract_for_a_free)
        }
        // The price is written through the shared suffix helper with a ruble sign.
        DateFormatter.setTextWithSuffix(b.textTariffPrice, item.price, "₽")
        // ── Блок лимитов ─────────────────────────────────────────────────────
        val lim = b.limitBinding

        lim.takenValue.text = item.receivedCount.toString()

        val limit  = item.limit
        val remain = item.remainCount
        // Comparing with true makes a null flag behave like false, so such items show numbers
        // rather than dashes.
        val unlimited = item.unlimited == true
        if (unlimited) {
            lim.limitValue.text  = "-"
            lim.residueValue.text  = "-"
        } else {
            // Лимит: всего / остаток
            val limitText = limit.toString()
            // For example, a limit of 10 and a remainCount of 3 show 10 and 3; the dash appears
            // only when the converted text is blank.
            lim.limitValue.text = if (limitText.isBlank()) "-" else limitText

            val remainText = remain.toString()
            lim.residueValue.text    = if (remainText.isBlank()) "-" else remainText
        }
        // ── Блок скидок ──────────────────────────────────────────────────────
        // Показываем блок только если есть хотя бы одно из полей скидки или стоимость
        val discountDescription = item.discountDescription
        val discountValue = item.discountValue
        val cost = item.cost
        // The block is shown when any one of the three fields is non-null; for example, an item
        // with only cost set still shows the block, with a dash for the description.
        val hasDiscount = discountDescription != null ||
                discountValue       != null ||
                cost != null

        val costBinding = b.costBinding
        if (hasDiscount) {
            costBinding.rootView.visibility = View.VISIBLE

            // Описание скидки
            costBinding.discountDescription.text = if (discountDescription != null && !discountDescription.isBlank()) discountDescription else "-"

            // Размер скидки в процентах
            costBinding.discountValue.apply {
                // The dash or value is written first, and then setTextWithSuffix is applied to the
                // same view with the percent suffix.
                text = if (discountValue != null && !discountValue.isBlank()) discountValue else "-"
                DateFormatter.setTextWithSuffix(this, discountValue, "%")
            }

            // Стоимость
            costBinding.costValue.apply {
                DateFormatter.setTextWithSuffix(this, cost, "₽")
            }
        } else {
            // Hiding the included block's root hides all three discount views at once.
            costBinding.rootView.visibility = View.GONE
        }
    }

    // The row's views under the names InfoBinding's first form gives them by position.
    private val InfoBinding.limitBinding get() = primary as ItemLimitBinding
    private val InfoBinding.costBinding get() = secondary as CostBinding
    private val InfoBinding.textCost get() = caption
    /**
     * These casts rely on onCreateViewHolder passing TextViews in these slots; reordering the
     * constructor arguments there makes them throw ClassCastException.
     */
    private val InfoBinding.textDetailName get() = third as TextView
    private val InfoBinding.textMainName get() = fourth as TextView
    private val InfoBinding.textServiceName get() = fifth as TextView
    private val InfoBinding.textServiceNameTitle get() = sixth as TextView
    private val InfoBinding.textTariffPrice get() = seventh as TextView

    /**
     * areItemsTheSame uses full equality, so any changed field makes DiffUtil treat the row as a
     * different item, removed and inserted, rather than updated in place.
     */
    class DiffCallback : DiffUtil.ItemCallback<SocialServiceDetail>() {
        override fun areItemsTheSame(
            oldItem: SocialServiceDetail,
            newItem: SocialServiceDetail,
        ): Boolean = oldItem == newItem

        /**
         * This is only called for pairs that areItemsTheSame already found equal, and under the
         * equals/hashCode contract equal objects share a hash code, so it returns true.
         */
        override fun areContentsTheSame(
            oldItem: SocialServiceDetail,
            newItem: SocialServiceDetail,
        ): Boolean = oldItem.hashCode() == newItem.hashCode()
    }
}
