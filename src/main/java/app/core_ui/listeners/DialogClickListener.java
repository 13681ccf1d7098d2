/*
 * Handles clicks in three ways chosen by kind, each using two objects passed in: run a callback
 * then dismiss a dialog, append a tapped digit to a PIN view, or pass a notification to the
 * adapter's click callback. The constructor takes first, kind, second in that order, unlike the
 * other listeners.
 */
package app.core_ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import presentation.adapters.NotificationsAdapter;
import kotlin.jvm.functions.Function0;
import ru.valvaro.android.core_ui.pin_code.PinCodeView;
import ru.valvaro.android.yanao.domain.entity.NotificationsListData;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public DialogClickListener(final Object first, final int kind, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                Function0 block = (Function0) first;
                Dialog dialog = (Dialog) second;
                block.invoke();
                // The dialog is dismissed only after the callback returns, so a callback that
                // throws leaves it open.
                dialog.dismiss();
                break;
            case 1:
                final TextView pin = (TextView) first;
                final PinCodeView pinView = (PinCodeView) second;

                try {
                    final String value = pin.getText().toString();
                    // The text is parsed before the length check, so non-numeric text is caught
                    // and printed even when the PIN is already full, and nothing is appended.
                    final int pinNumber = Integer.parseInt(value);
                    // Caps the PIN at six digits; taps on a full PIN are ignored.
                    if (pinView.pinCode.length() >= 6) {
                        return;
                    }

                    if (pinView.getWasError()) {
                        pinView.setWasError(false);
                    }

                    pinView.updatePinDigit(true);
                    // Appends the parsed digit as text; for example "12345" plus a tapped 7 gives
                    // "123457", which reaches length six and submits below.
                    pinView.pinCode += pinNumber;
                    if (pinView.pinCode.length() == 6) {
                        pinView.submitPin();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            // Any kind other than 0 or 1 treats first as a NotificationsAdapter and second as the
            // notification to report.
            default:
                NotificationsAdapter adapter = (NotificationsAdapter) first;
                NotificationsListData notificationsListData = (NotificationsListData) second;
                adapter.getOnNotificationClick().invoke(notificationsListData);
                break;
        }

    }
}
