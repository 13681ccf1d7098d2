/*
 * Inflates the card-parameters layout and builds its view binding by looking up each child view by
 * ID. If any ID is absent, it fails at once with a NullPointerException that names that ID. It
 * takes the same (inflater, container, attach) arguments as the inflate function that the
 * fragment's base class receives.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new.params

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import ru.valvaro.android.core_ui.AppAlarmMessage
import ru.valvaro.android.core_ui.AppLoader
import ru.valvaro.android.core_ui.AppTextField
import ru.valvaro.android.feature_card_management.databinding.FragmentCardNewCardParamsBinding
import ru.valvaro.android.feature_card_management.databinding.LayoutNoDataBinding
import ru.valvaro.android.yanao.R

object CardParamsBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentCardNewCardParamsBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attach: Boolean
    ): FragmentCardNewCardParamsBinding {
        // Inflated with attachToRoot false so the layout root itself is returned; attaching is
        // done by hand below.
        val root = inflater.inflate(R.layout.fragment_card_new_card_params, container, false)

        if (attach) {
            // Asking to attach with a null container throws here.
            container!!.addView(root)
        }

        // The message carries the resource name of the absent ID, so the failure points at the
        // exact view missing from the layout.
        fun missingId(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(id)}"
        )

        val submitButton = ViewBindings.findChildViewById<MaterialButton>(root, R.id.btnContinue) ?: missingId(R.id.btnContinue)
        val nameField = ViewBindings.findChildViewById<AppTextField>(root, R.id.etCardNumber) ?: missingId(R.id.etCardNumber)
        val phoneField = ViewBindings.findChildViewById<AppTextField>(root, R.id.et_date_to) ?: missingId(R.id.et_date_to)
        // The layout root must be a ScrollView or the cast throws.
        val rootScrollNavigation = root as ScrollView
        val statusBlockRoot = ViewBindings.findChildViewById<View>(root, R.id.layoutNoData) ?: missingId(R.id.layoutNoData)
        // The included no-data block gets its own nested binding, built from its root view.
        val statusSection = LayoutNoDataBinding.bind(statusBlockRoot)
        val loader = ViewBindings.findChildViewById<AppLoader>(root, R.id.loader) ?: missingId(R.id.loader)
        val textAlarm = ViewBindings.findChildViewById<AppAlarmMessage>(root, R.id.textAlarm) ?: missingId(R.id.textAlarm)
        val textCardDataError = ViewBindings.findChildViewById<TextView>(root, R.id.textCardDataError) ?: missingId(R.id.textCardDataError)
        val textESIA = ViewBindings.findChildViewById<AppAlarmMessage>(root, R.id.textESIA) ?: missingId(R.id.textESIA)
        val textNewCardLabel = ViewBindings.findChildViewById<TextView>(root, R.id.textNewCardLabel) ?: missingId(R.id.textNewCardLabel)

        // Arguments are positional, so their order must match the binding constructor's
        // parameters.
        return FragmentCardNewCardParamsBinding(
            rootScrollNavigation,
            submitButton,
            nameField,
            phoneField,
            statusSection,
            loader,
            textAlarm,
            textCardDataError,
            textESIA,
            textNewCardLabel
        )
    }

}
