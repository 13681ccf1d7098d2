/*
 * A LinearLayout that shows a header text and a content text with an optional divider, all taken
 * from view_app_info and set from XML attributes. The constructor inflates the layout and wraps
 * the three child views in a LinearTextBinding. It then reads the AppInfoView styleable to set the
 * header, the content, the divider visibility and the text colors, in that order. The public
 * properties and setTextColors all go through the binding; a missing binding reads as empty text,
 * and writes do nothing.
 */
package ru.valvaro.android.core_ui.custom_view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding2.LinearTextBinding
import androidx.viewbinding.ViewBindings
import ru.valvaro.android.yanao.R

class AppInfoView : LinearLayout {

    var header: String
        get() = binding?.secondText?.text?.toString() ?: ""
        set(value) {
            binding?.secondText?.text = value
        }

    var text: String?
        get() = binding?.firstText?.text?.toString() ?: ""
        set(value) {
            binding?.firstText?.text = value
        }

    /**
     * Uses GONE rather than INVISIBLE, so hiding the divider also frees its space; the field only
     * records the last value set.
     */
    var hasDivider: Boolean = true
        set(value) {
            binding?.divider?.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }

    private var binding: LinearTextBinding? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_app_info, this, true)

        // Stops construction with the resource name of any child missing from the inflated layout,
        // so the binding is never built with a null child.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val divider = ViewBindings.findChildViewById<View>(this, R.id.divider) as View? ?: missingView(R.id.divider)
        val textContent = ViewBindings.findChildViewById<View>(this, R.id.textContent) as TextView? ?: missingView(R.id.textContent)
        val textHeader = ViewBindings.findChildViewById<View>(this, R.id.textHeader) as TextView? ?: missingView(R.id.textHeader)
        binding = LinearTextBinding(this, divider, textContent, textHeader, 0)

        // Attributes are read by index: 0 is enabled (default true), 1 is content, 2 is divider
        // (default true) and 3 is header. Absent texts fall back to "-". The array is recycled
        // only after all four are applied.
        context.obtainStyledAttributes(attrs, R.styleable.AppInfoView, 0, 0).apply {
            setHeaderOption(this)
            setContentOption(this)
            setHasDividerOption(this)
            setEnabledOption(this)
            recycle()
        }
    }

    private fun setEnabledOption(array: TypedArray) {
        setTextColors(array.getBoolean(0, true))
    }

    private fun setContentOption(array: TypedArray) {
        val attr = array.getString(1) ?: "-"
        binding?.firstText?.text = attr
    }

    private fun setHeaderOption(array: TypedArray) {
        val attr = array.getString(3) ?: "-"
        binding?.secondText?.text = attr
    }

    private fun setHasDividerOption(array: TypedArray) {
        hasDivider = array.getBoolean(2, true)
    }

    /**
     * When enabled, the header is gray and the content is davys_grey; when disabled, both are
     * grayscale_darkish. The method is public, so callers can restyle the view after construction.
     */
    fun setTextColors(enabled: Boolean) {
        val headerColor = if (enabled) ContextCompat.getColor(context, R.color.gray)
        else ContextCompat.getColor(context, R.color.grayscale_darkish)

        val contentColor = if (enabled) ContextCompat.getColor(context, R.color.davys_grey)
        else ContextCompat.getColor(context, R.color.grayscale_darkish)

        binding?.secondText?.setTextColor(headerColor)
        binding?.firstText?.setTextColor(contentColor)
    }
}
