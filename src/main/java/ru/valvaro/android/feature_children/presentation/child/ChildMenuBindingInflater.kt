/*
 * Builds FragmentChildMenuBinding for ChildMenuFragment from the fragment_child_menu layout
 * without generated inflate code. The root is inflated unattached and added to the container if
 * asked, then the views are looked up one at a time, each only if every earlier one was found. Any
 * absent view ends the chain and raises a NullPointerException carrying that view's resource name.
 */
package ru.valvaro.android.feature_children.presentation.child

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import ru.valvaro.android.core_ui.AppLoader
import ru.valvaro.android.core_ui.custom_view.AppMenuIconTextView
import ru.valvaro.android.feature_children.databinding.FragmentChildMenuBinding
import ru.valvaro.android.yanao.R

/**
 * Builds FragmentChildMenuBinding by hand. It checks seven views in order and keeps them all.
 */
object ChildMenuBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentChildMenuBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentChildMenuBinding {
        // Passing false keeps the inflated layout root as the returned view, which the
        // LinearLayout cast relies on.
        val binding = inflater.inflate(R.layout.fragment_child_menu, container, false)
        if (attachToParent) {
            // container!! throws if attaching was requested without a container.
            container!!.addView(binding)
        }
        // Tracks the id of the view being looked up, reported if it is missing
        var missingId = R.id.layAddresses
        // missingId is reassigned right before each lookup, so the message names exactly the view
        // that failed: an absent loader reports loader even though layAddresses through
        // laySettings were all found.
        val firstItem = ViewBindings.findChildViewById<AppMenuIconTextView>(binding, R.id.layAddresses)
        if (firstItem != null) {
            missingId = R.id.layContacts
            val secondItem = ViewBindings.findChildViewById<AppMenuIconTextView>(binding, R.id.layContacts)
            if (secondItem != null) {
                missingId = R.id.layDocs
                val thirdItem = ViewBindings.findChildViewById<AppMenuIconTextView>(binding, R.id.layDocs)
                if (thirdItem != null) {
                    missingId = R.id.layName
                    // Unlike its neighbours, this lookup expects a LinearLayout rather than an
                    // AppMenuIconTextView, and the result goes to the binding in the layName
                    // position.
                    val layName = ViewBindings.findChildViewById<LinearLayout>(binding, R.id.layName)
                    if (layName != null) {
                        missingId = R.id.laySettings
                        val fourthItem = ViewBindings.findChildViewById<AppMenuIconTextView>(binding, R.id.laySettings)
                        if (fourthItem != null) {
                            missingId = R.id.loader
                            val loader = ViewBindings.findChildViewById<AppLoader>(binding, R.id.loader)
                            if (loader != null) {
                                missingId = R.id.textName
                                val title = ViewBindings.findChildViewById<TextView>(binding, R.id.textName)
                                if (title != null) {
                                    // The root must be a LinearLayout. Argument order must match
                                    // the binding constructor: the views by their field names.
                                    return FragmentChildMenuBinding(
                                            binding as LinearLayout,
                                            firstItem,
                                            secondItem,
                                            thirdItem,
                                            layName,
                                            fourthItem,
                                            loader,
                                            title
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; getResourceName gives the package:type/name form
        // of that id for the error text.
        val resourceName = binding.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
