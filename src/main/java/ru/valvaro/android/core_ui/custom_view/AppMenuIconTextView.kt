/*
 * A ConstraintLayout row with an icon, a title and a toggleable body view, taken from
 * view_app_menu_icon_text. The constructor wraps the three children in a ConstraintBinding. It
 * then applies the AppMenuIconTextView attributes through the public text, drawable and hasDivider
 * properties, so XML and code setters share one path.
 */
package ru.valvaro.android.core_ui.custom_view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.ConstraintBinding
import androidx.viewbinding.ViewBindings
import ru.valvaro.android.yanao.R

class AppMenuIconTextView : ConstraintLayout {
    var text: String?
        get() = binding?.titleText?.text?.toString() ?: ""
        set(value) {
            binding?.titleText?.text = value
        }

    /**
     * Setting null is ignored and the current image stays, so this property cannot clear the icon.
     */
    var drawable: Drawable?
        get() = (binding?.imageView as ImageView?)?.drawable
        set(value) {
            value?.let {
                (binding?.imageView as ImageView?)?.setImageDrawable(it)
            }
        }

    /**
     * Switches bodyView between VISIBLE and GONE; GONE also removes its space from the layout.
     */
    var hasDivider: Boolean = true
        set(value) {
            binding?.bodyView?.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }

    private var binding: ConstraintBinding? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_app_menu_icon_text, this, true)

        // Throws with the resource name of a missing child, so a broken layout fails at inflation
        // rather than later.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val divider = ViewBindings.findChildViewById<View>(this, R.id.divider) as View? ?: missingView(R.id.divider)
        val imageIcon = ViewBindings.findChildViewById<View>(this, R.id.imageIcon) as ImageView? ?: missingView(R.id.imageIcon)
        val textContent = ViewBindings.findChildViewById<View>(this, R.id.textContent) as TextView? ?: missingView(R.id.textContent)
        binding = ConstraintBinding(this, divider, imageIcon, textContent, 1)

        // Index 0 is the title (default "-"), 1 is the icon and 2 is the divider flag (default
        // true). With no icon attribute, getDrawable gives null and the layout's own image is
        // kept.
        context.obtainStyledAttributes(attrs, R.styleable.AppMenuIconTextView, 0, 0).apply {
            setTextOption(this)
            setIconOption(this)
            setHasDividerOption(this)
            recycle()
        }
    }

    private fun setTextOption(array: TypedArray) {
        val attr = array.getString(0) ?: "-"
        text = attr
    }

    private fun setIconOption(array: TypedArray) {
        val attr = array.getDrawable(1)
        drawable = attr
    }

    private fun setHasDividerOption(array: TypedArray) {
        hasDivider = array.getBoolean(2, true)
    }
}
