package ru.valvaro.android.core_ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.view.menu.ActionMenuItemView

/**
 * A toolbar action item (res/layout/abc_action_menu_item_layout puts it in place of appcompat's):
 * an item shown "withText" keeps its (condensed) title beside its icon on any screen, where
 * appcompat drops the title below 480dp in portrait. The placeholder icons carry no word of their
 * own.
 */
class ActionTitleItemView(context: Context, attrs: AttributeSet?) : ActionMenuItemView(context, attrs) {
    override fun setText(text: CharSequence?, type: TextView.BufferType?) =
        super.setText(text ?: itemData?.takeIf { it.showsTextAsAction() }?.titleCondensed, type)
}
