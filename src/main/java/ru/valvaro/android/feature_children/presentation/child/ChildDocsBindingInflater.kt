/*
 * Builds FragmentChildDocsBinding by hand from the fragment_child_docs layout, as the inflater
 * function that ChildDocsFragment hands to BaseFragment. It inflates the root, attaches it if
 * asked, then looks up seven AppInfoView children in a fixed order and stops at the first one that
 * is absent. Only when all seven are found does it wrap them with the root; otherwise it throws,
 * naming the missing view.
 */
package ru.valvaro.android.feature_children.presentation.child

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import ru.valvaro.android.core_ui.custom_view.AppInfoView
import ru.valvaro.android.feature_children.databinding.FragmentChildDocsBinding
import ru.valvaro.android.yanao.R

object ChildDocsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentChildDocsBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentChildDocsBinding {
        // Inflating with attachToParent false makes the returned view the layout root rather than
        // the container, which the LinearLayout cast below relies on, so attaching is done by hand
        // instead.
        val binding = inflater.inflate(R.layout.fragment_child_docs, container, false)
        if (attachToParent) {
            // A true attachToParent with a null container fails here with a NullPointerException.
            container!!.addView(binding)
        }
        // Tracks the id of the view being looked up, reported if it is missing
        var missingId = R.id.layBirthPlace
        // Each nested step sets missingId before its lookup, so a failure reports the first absent
        // view: if layCode is absent, the message names layCode and the views after it are never
        // searched.
        val firstInfo = ViewBindings.findChildViewById<AppInfoView>(binding, R.id.layBirthPlace)
        if (firstInfo != null) {
            missingId = R.id.layCode
            val secondInfo = ViewBindings.findChildViewById<AppInfoView>(binding, R.id.layCode)
            if (secondInfo != null) {
                missingId = R.id.layIssuedBy
                val thirdInfo = ViewBindings.findChildViewById<AppInfoView>(binding, R.id.layIssuedBy)
                if (thirdInfo != null) {
                    missingId = R.id.layIssuedDate
                    val fourthInfo = ViewBindings.findChildViewById<AppInfoView>(binding, R.id.layIssuedDate)
                    if (fourthInfo != null) {
                        missingId = R.id.layNumber
                        val fifthInfo = ViewBindings.findChildViewById<AppInfoView>(binding, R.id.layNumber)
                        if (fifthInfo != null) {
                            missingId = R.id.laySeries
                            val sixthInfo = ViewBindings.findChildViewById<AppInfoView>(binding, R.id.laySeries)
                            if (sixthInfo != null) {
                                missingId = R.id.layType
                                val seventhInfo = ViewBindings.findChildViewById<AppInfoView>(binding, R.id.layType)
                                if (seventhInfo != null) {
                                    return FragmentChildDocsBinding(
                                            binding as LinearLayout,
                                            firstInfo,
                                            secondInfo,
                                            thirdInfo,
                                            fourthInfo,
                                            fifthInfo,
                                            sixthInfo,
                                            seventhInfo
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = binding.resources.getResourceName(missingId)
        // Reached only when some lookup returned null; getResourceName turns the int id into its
        // package:type/name form for the message.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
