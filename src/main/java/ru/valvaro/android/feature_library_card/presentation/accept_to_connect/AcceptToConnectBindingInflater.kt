/*
 * Inflates the accept-to-connect layout and builds an AcceptToConnectBinding from its required
 * child views, which are looked up by id in a fixed order. Each lookup is nested inside the
 * success of the one before it, and the first absent view ends the chain with an exception that
 * names it. Only the root, the two buttons, the checkbox and the data-processing text view are
 * handed to the binding; imageInfo, loader and textSendDesc are only checked for presence.
 */
package ru.valvaro.android.feature_library_card.presentation.accept_to_connect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.AcceptToConnectBinding
import ru.valvaro.android.core_ui.AppLoader
import ru.valvaro.android.yanao.R

/**
 * Implementing Function3 of inflater, optional parent and attach flag lets this object be passed
 * straight to the BaseFragment constructor, as LibraryCardAcceptToConnectFragment does.
 */
object AcceptToConnectBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, AcceptToConnectBinding> {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): AcceptToConnectBinding {
        // Passing false makes inflate return the layout root itself rather than the parent, which
        // the lookups and the ConstraintLayout cast below depend on.
        val view = inflater.inflate(
            R.layout.fragment_library_card_accept_to_connect,
            parent,
            false
        )

        if (attachToParent) {
            // Attaching is done by hand; asking for it with a null parent throws
            // NullPointerException from the !! before any lookup runs.
            parent!!.addView(view)
        }

        // id of the first required child view that could not be found
        var missingId = R.id.btnCancel
        // Each step sets missingId before its lookup, so on failure it holds the first id not
        // found. For example, if btnCancel and btnConnect exist but checkBoxDataProcessing does
        // not, the message names checkBoxDataProcessing and the later ids are never looked up.
        val btnCancel = ViewBindings.findChildViewById<Button>(view, R.id.btnCancel)
        if (btnCancel != null) {
            missingId = R.id.btnConnect
            val btnConnect = ViewBindings.findChildViewById<Button>(view, R.id.btnConnect)
            if (btnConnect != null) {
                missingId = R.id.checkBoxDataProcessing
                val checkBoxDataProcessing =
                    ViewBindings.findChildViewById<CheckBox>(view, R.id.checkBoxDataProcessing)
                if (checkBoxDataProcessing != null) {
                    missingId = R.id.imageInfo
                    // imageInfo, loader and textSendDesc must exist, but their references are
                    // neither kept nor passed to the binding.
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.imageInfo) != null) {
                        missingId = R.id.loader
                        if (ViewBindings.findChildViewById<AppLoader>(view, R.id.loader) != null) {
                            missingId = R.id.textDataProcessing
                            val textDataProcessing =
                                ViewBindings.findChildViewById<TextView>(view, R.id.textDataProcessing)
                            if (textDataProcessing != null) {
                                missingId = R.id.textSendDesc
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.textSendDesc) != null) {
                                    // The root is cast to ConstraintLayout, so a layout with a
                                    // different root type fails here with ClassCastException.
                                    return AcceptToConnectBinding(
                                        view as ConstraintLayout,
                                        btnCancel,
                                        btnConnect,
                                        checkBoxDataProcessing,
                                        textDataProcessing
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns missingId into its
        // full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
