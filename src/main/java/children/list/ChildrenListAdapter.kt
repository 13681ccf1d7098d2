/*
 * Shows the children as RecyclerView rows. DiffUtil matches rows by childId and rebinds a row when
 * its data compares unequal. Each bind fills the text fields with "-" for blank values, hides the
 * oms and card rows when they are empty, and sends taps through ChildClickListener.
 */
package children.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.valvaro.android.feature_children.databinding.ItemChildrenBinding
import app.userdata.Gender
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_children.domain.entity.ChildrenListData
import ru.valvaro.android.yanao.R

/**
 * onItemClick is public so that ChildClickListener can call it with the row's data.
 */
class ChildrenListAdapter(
    val onItemClick: (ChildrenListData) -> Unit
) : ListAdapter<ChildrenListData, ChildrenListAdapter.ChildViewHolder>(ChildrenDiffCallback) {
    companion object
    inner class ChildViewHolder(val binding: ItemChildrenBinding) : RecyclerView.ViewHolder(binding.root)
    object ChildrenDiffCallback : DiffUtil.ItemCallback<ChildrenListData>() {
        /**
         * A matching childId means the same row; areContentsTheSame then uses == to decide whether
         * the row is redrawn.
         */
        override fun areItemsTheSame(oldItem: ChildrenListData, newItem: ChildrenListData) = oldItem.childId == newItem.childId
        override fun areContentsTheSame(oldItem: ChildrenListData, newItem: ChildrenListData) = oldItem == newItem
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildViewHolder {
        val binding = ItemChildrenBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChildViewHolder(binding)
    }
    override fun onBindViewHolder(holder: ChildViewHolder, position: Int) {
        val child = getItem(position) ?: return
        // A null isYanaoResident counts as not resident and gets the wrapper icon.
        val imgRes= if(child.isYanaoResident==true){
            R.drawable.ic_child_avatar
        }else{
            R.drawable.ic_child_wrapper
        }
        val mainData=child.mainData
        // The last name is always appended, and the first and middle names are added with a
        // leading space only when they are not blank. For example, lastName "" and firstName
        // "Anna" give " Anna", which is kept; all three names blank gives "-".
        val fio = buildString {
            val lastName=mainData?.lastName?:""
            val firstName=mainData?.firstName?:""
            val middleName=mainData?.middleName?:""
            append(lastName)
            if(!firstName.isBlank() ){
                append(" ")
                append(firstName)
            }
            if(!middleName.isBlank() ){
                append(" ")
                append(middleName)
            }
        }.let {
            if(it.isBlank() ){
                "-"
            }else it
        }
        holder.binding.apply {
            textName.text = fio
            val oms=mainData?.oms
            val omsOk=oms!=null&&!oms.isBlank()
            // The header and value views hide together when the value is null or blank.
            textOmsHeader.visibility=if(omsOk) View.VISIBLE else View.GONE
            textOms.visibility=if(omsOk) View.VISIBLE else View.GONE
            val activeCard=child.activeCard
            val cardOk=activeCard!=null&&!activeCard.isBlank()
            textActiveCardHeader.visibility=if(cardOk) View.VISIBLE else View.GONE
            textActiveCard.visibility=if(cardOk) View.VISIBLE else View.GONE
            imageAvatar.setImageResource(imgRes)
            // A null birthDate leaves the text null, while a blank one shows "-"; snils and oms
            // below follow the same rule.
            textBirthday.text=mainData?.birthDate?.let {
                if(it.isBlank() ){
                    "-"
                }else it
            }
            textGender.text= Gender.nameFor(mainData?.gender,root.context)
            textSnils.text= mainData?.snils?.let {
                if(it.isBlank() ){
                    "-"
                }else it
            }
            textOms.text=oms?.let {
                if(it.isBlank() ){
                    "-"
                }else it
            }
            // A null card shows "-"; any other value is formatted through app_card_number_hidden.
            textActiveCard.text=activeCard?.let {
                root.context.getString(R.string.app_card_number_hidden,it)
            }?:"-"
            // Each bind makes a new LongRef, so the 500 ms window starts over whenever the row is
            // rebound.
            root.setOnClickListener(ChildClickListener(
                Ref.LongRef(),this@ChildrenListAdapter,child))
        }
    }
}
