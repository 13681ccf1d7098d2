/*
 * Inflates the child-block layout and binds its four required views, the cancel and confirm
 * buttons, the icon and the text, into one binding object that ChildBlockFragment receives as a
 * function of inflater, parent and attach flag.
 */
package ru.valvaro.android.feature_children.presentation.support_fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.valvaro.android.feature_children.databinding.FragmentChildBlockBinding
import ru.valvaro.android.yanao.R
import androidx.viewbinding.ViewBindings

object ChildBlockInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentChildBlockBinding> {

    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): FragmentChildBlockBinding {
        // Inflates without attaching, so the parent only supplies layout parameters; the view is
        // attached below only when p3 is true, and then p2 must be non-null or the !! throws.
        val view = p1.inflate(R.layout.fragment_child_block, p2, false)
        if (p3) {
            p2!!.addView(view)
        }
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.btnCancel
        // Lookups run in order and each success moves missingId forward, so if btnCancel is found
        // but btnConfirm is absent, the message names btnConfirm.
        val btnCancel = ViewBindings.findChildViewById(view, R.id.btnCancel) as Button?
        if (btnCancel != null) {
            missingId = R.id.btnConfirm
            val btnConfirm = ViewBindings.findChildViewById(view, R.id.btnConfirm) as Button?
            if (btnConfirm != null) {
                missingId = R.id.imageIcon
                val imageIcon = ViewBindings.findChildViewById(view, R.id.imageIcon) as ImageView?
                if (imageIcon != null) {
                    missingId = R.id.textContent
                    val textContent = ViewBindings.findChildViewById(view, R.id.textContent) as TextView?
                    if (textContent != null) {
                        // The root must be a ConstraintLayout, or this cast throws.
                        return FragmentChildBlockBinding(view as ConstraintLayout, btnCancel, btnConfirm, imageIcon, textContent)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
