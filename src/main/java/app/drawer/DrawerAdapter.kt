/*
 * Feeds a two-level drawer to an expandable list: each entry of items becomes a group row, and
 * that entry's children become its child rows. Both kinds of row inflate a new DrawerItemBinding
 * on every call and fill it from the DrawerItem's title, icon and color resources. Group rows
 * change their tint and arrow from the isExpanded flag the list passes in, so the expansion state
 * itself is kept by the widget.
 */
package app.drawer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.binding2.DrawerItemBinding
import ru.valvaro.android.yanao.R

class DrawerAdapter : BaseExpandableListAdapter() {

    /**
     * The list is replaced as a whole, and assigning it does not call notifyDataSetChanged, so the
     * caller has to do that for the rows to refresh.
     */
    var items = listOf<DrawerItem>()

    override fun getChild(groupPosition: Int, childPosition: Int): DrawerItem? =
        items.getOrNull(groupPosition)?.children?.getOrNull(childPosition)

    /**
     * Ids restart at 0 in every group, so a child id means something only together with its group;
     * hasStableIds reports false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View? {
        // Without a parent there is no Context to inflate with, so no row is produced.
        val context = parent?.context ?: return null

        return DrawerItemBinding.inflate(LayoutInflater.from(context), parent).apply {
            val item = items[groupPosition].children[childPosition]
            // Child rows get the whitish background while group rows get white, which sets nested
            // rows apart.
            root.setBackgroundColor(ContextCompat.getColor(context, R.color.grayscale_whitish))
            (iconMain as ImageView).setColorFilter(ContextCompat.getColor(context, item.colorRes))
            textName.setTextColor(ContextCompat.getColor(context, item.colorRes))
            (iconMain as ImageView).setImageResource(item.iconRes)
            textName.text = context.getString(item.titleRes)
            // Child rows never expand, so their arrow view is always hidden.
            iconExpand.visibility = View.GONE

        }.root
    }

    override fun getChildrenCount(groupPosition: Int): Int = items.getOrNull(groupPosition)?.children?.size ?: 0

    override fun getGroup(groupPosition: Int): DrawerItem? = items.getOrNull(groupPosition)

    override fun getGroupCount(): Int = items.size

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View? {
        val context = parent?.context ?: return null

        return DrawerItemBinding.inflate(LayoutInflater.from(context), parent).apply {
            val item = items[groupPosition]
            // An expanded group is drawn in the primary color, and a collapsed one keeps its own
            // tint: a collapsed AccountItem, for example, uses the default davys_grey.
            val colorRes = if (isExpanded) R.color.primary else item.colorRes
            val iconExpand = if (isExpanded) R.drawable.ic_menu_up else R.drawable.ic_menu_down
            root.setBackgroundColor(ContextCompat.getColor(context, R.color.grayscale_white))
            (iconMain as ImageView).setColorFilter(ContextCompat.getColor(context, colorRes))
            textName.setTextColor(ContextCompat.getColor(context, colorRes))
            (this.iconExpand as ImageView).setColorFilter(ContextCompat.getColor(context, colorRes))
            (iconMain as ImageView).setImageResource(item.iconRes)
            textName.text = context.getString(item.titleRes)
            // The arrow appears only for entries with children, such as AccountItem and
            // SupportItem; entries like LoginItem or AboutItem show none.
            this.iconExpand.visibility = if (item.children.isNotEmpty()) View.VISIBLE else View.GONE
            (this.iconExpand as ImageView).setImageResource(iconExpand)

        }.root
    }

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true
}
