/*
 * Routes a view click to one of several actions chosen by the integer kind given at construction,
 * with the target object cast to whatever that kind expects. Depending on the kind, a click runs a
 * stored callback, removes the last PIN digit, returns a card-expiry string from a date dialog,
 * navigates back or forward, sends a retry event to a view model, or fires a news adapter
 * callback. Every kind shares the single target field, so the creator must pair each kind with a
 * target of the matching type.
 */
package app.core_ui.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import java.util.HashMap;

import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import presentation.adapters.NewsAdapter;
import androidx.navigation.fragment.FragmentKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import ru.valvaro.android.core_ui.pin_code.PinCodeView;
import ru.valvaro.android.feature_card_management.presentation.card_new.DateDialogFragment;
import ru.valvaro.android.feature_library_card.presentation.accept_to_connect.LibraryCardAcceptToConnectFragment;
import ru.valvaro.android.feature_longevity.presentation.connect.ConnectEvent;
import ru.valvaro.android.feature_longevity.presentation.connect.LongevityConnectFragment;
import ru.valvaro.android.feature_longevity.presentation.connect.LongevityConnectViewModel;
import ru.valvaro.android.feature_profile.presentation.recovery.ProfileRecoveryRequestFragment;
import ru.valvaro.android.feature_services.presentation.filter.ServicesFilterFragment;
import ru.valvaro.android.yanao.R;
import ui.binding2.DateDialogBinding;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListener(final int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Each branch casts target to its own type, so a target that does not match the kind
        // throws ClassCastException on the first click rather than at construction.
        switch (kind) {
            case 0:
                Function0 block =(Function0) target;
                block.invoke();
                break;
            case 1:
                final PinCodeView pinView = (PinCodeView) target;
                final boolean hasDigits;
                // Acts as a backspace: "123" becomes "12", and an empty PIN is left unchanged with
                // no digit indicator updated.
                if (pinView.pinCode.length() > 0) {
                    hasDigits = true;
                } else {
                    hasDigits = false;
                }

                if (hasDigits) {
                    // Runs while pinCode still holds the digit being removed, before the trim
                    // below shortens it.
                    pinView.updatePinDigit(false);
                    String code = pinView.pinCode;
                    String trimmed = code.substring(0, pinView.pinCode.length() - 1);
                    pinView.pinCode = trimmed;
                }
                break;
            case 2:
                final DateDialogFragment pinView2 = (DateDialogFragment) target;
                DateDialogBinding binding = DateDialogBinding.bind(pinView2.getBinding().getRoot());
                int month = ((NumberPicker) binding.monthPicker).getValue();
                // Only the last two digits of the year are kept, so a picked year of 2027 becomes
                // 27.
                int year = ((NumberPicker) binding.yearPicker).getValue() % 2000;
                String card = pinView2.getString(R.string.card_validity_format, month, year);
                // The receiving fragment must listen on "FRAGMENT_REQUEST_CARD_DATE" and read the
                // formatted string under "CARD_ARGS"; the dialog is dismissed only after the
                // result is set.
                androidx.fragment.app.FragmentKt.setFragmentResult(pinView2, "FRAGMENT_REQUEST_CARD_DATE", BundleKt.bundleOf(new Pair<>("CARD_ARGS", card)));
                pinView2.requireDialog().dismiss();
                break;
            case 3:
                final LibraryCardAcceptToConnectFragment pin3 = (LibraryCardAcceptToConnectFragment) target;
                // Buttons are disabled before navigating back, so a second tap cannot pop the back
                // stack again.
                pin3.setButtonsClickable(false);
                FragmentKt.findNavController(pin3).popBackStack();
                break;
            case 4:
                final LongevityConnectFragment pin4 = (LongevityConnectFragment) target;
                pin4.setButtonsEnabled(false);
                ((LongevityConnectViewModel) pin4.getViewModel()).sendAction(ConnectEvent.Retry.INSTANCE);
                break;
            case 5:
                final ProfileRecoveryRequestFragment pin5 = (ProfileRecoveryRequestFragment) target;
                v.setClickable(false);
                // Pops back to the profile settings destination; false keeps that destination
                // itself on the stack.
                FragmentKt.findNavController(pin5).popBackStack(R.id.profileSettingsFragment, false);
                break;
            case 6:
                ServicesFilterFragment pin6 = (ServicesFilterFragment) target;
                String label = pin6.getString(R.string.services_psu);
                NavController navController = FragmentKt.findNavController(pin6);
                HashMap map = new HashMap<>();
                map.put("label", label);
                Bundle bundle = new Bundle();
                if (map.containsKey("label")) {
                    bundle.putString("label", (String) map.get("label"));
                }

                // The destination receives the services label string as its "label" argument.
                navController.navigate(R.id.action_servicesFilterFragment_to_servicesFilterListFragment, bundle, null);
                break;
            // Any kind other than 0 to 6 lands here, so the target must then be a NewsAdapter; its
            // news callback is invoked with null.
            default:
                NewsAdapter adapter = (NewsAdapter) target;
                adapter.getOnNewsClick().invoke(null);
                break;
        }

    }
}
