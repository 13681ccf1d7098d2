/*
 * Shows a success screen with a single OK button and builds its view binding by hand instead of
 * through generated inflate code. The private companion object is the inflater handed to
 * BaseFragment: it inflates the layout, looks up three required child views and fails fast if any
 * is absent. Once the view exists, onViewCreated wires the button to a CardSuccessClickListener
 * that receives both the button reference and this fragment.
 */
package ru.valvaro.android.feature_card_management.presentation.cards_list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.base.BaseFragment
import app.cardlist.ui.CardSuccessClickListener
import ui.clickRef
import com.google.android.material.button.MaterialButton
import ru.valvaro.android.feature_card_management.databinding.FragmentCardSuccessResultBinding
import ru.valvaro.android.yanao.R

class CardSuccessResultFragment : BaseFragment<FragmentCardSuccessResultBinding>(CardSuccessResultInflater) {
    /**
     * Reached only after the companion inflater has produced the binding, so requireBinding()
     * already holds btnOk here.
     */
    override fun onViewCreated(view: View) {
        with(requireBinding()) {
            btnOk.setOnClickListener(
                CardSuccessClickListener(clickRef(btnOk, "btnOk"), this@CardSuccessResultFragment)
            )
        }
    }

    private companion object CardSuccessResultInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentCardSuccessResultBinding {
        override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentCardSuccessResultBinding {
            // Inflates without attaching and adds the root to the container itself, so when
            // attachToRoot is true a null container throws at the !! below.
            val root = inflater.inflate(R.layout.fragment_card_success_result, container, false)
            if (attachToRoot) {
                container!!.addView(root)
            }
            // Each lookup is mandatory; a missing id throws at once rather than leaving a null
            // field in the binding.
            val btnOk = ViewBindings.findChildViewById<MaterialButton>(root, R.id.btnOk)
                ?: throw missingView(root, R.id.btnOk)
            val imageIcon = ViewBindings.findChildViewById<ImageView>(root, R.id.imageIcon)
                ?: throw missingView(root, R.id.imageIcon)
            val textSendDesc = ViewBindings.findChildViewById<TextView>(root, R.id.textSendDesc)
                ?: throw missingView(root, R.id.textSendDesc)
            // The root is cast to ConstraintLayout, so changing the layout's top-level view type
            // makes this throw ClassCastException.
            return FragmentCardSuccessResultBinding(root as ConstraintLayout, btnOk, imageIcon, textSendDesc)
        }

        /**
         * Builds, but does not throw, the error for an absent view, naming it by its full resource
         * name, for example "package:id/btnOk".
         */
        private fun missingView(view: View, id: Int): NullPointerException {
            val resourceName = view.resources.getResourceName(id)
            return NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
