/*
 * Inflates the child-result layout and binds its three required views, the OK button, the icon and
 * the text, for ChildResultFragment. If a view is missing, it fails with the name of the first
 * missing view.
 */
package ru.valvaro.android.feature_children.presentation.support_fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.valvaro.android.feature_children.databinding.FragmentChildResultBinding
import ru.valvaro.android.yanao.R
import androidx.viewbinding.ViewBindings

object ChildResultInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentChildResultBinding> {

    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): FragmentChildResultBinding {
        // The parent is passed only for layout parameters; the view is added to p2 afterwards when
        // p3 is true, which needs p2 to be non-null.
        val view = p1.inflate(R.layout.fragment_child_result, p2, false)
        if (p3) {
            p2!!.addView(view)
        }
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.btnOk
        // missingId moves forward before each lookup, so if btnOk and imageIcon exist but
        // textContent does not, the thrown message names textContent.
        val btnOk = ViewBindings.findChildViewById(view, R.id.btnOk) as Button?
        if (btnOk != null) {
            missingId = R.id.imageIcon
            val imageIcon = ViewBindings.findChildViewById(view, R.id.imageIcon) as ImageView?
            if (imageIcon != null) {
                missingId = R.id.textContent
                val textContent = ViewBindings.findChildViewById(view, R.id.textContent) as TextView?
                if (textContent != null) {
                    // A root that is not a ConstraintLayout makes this cast throw.
                    return FragmentChildResultBinding(view as ConstraintLayout, btnOk, imageIcon, textContent)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
