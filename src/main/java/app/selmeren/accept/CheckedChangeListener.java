/*
 * Shared checkbox listener whose kind picks the action: kind 0 enables a connect button to match
 * the checkbox, and any other kind clears a feedback checkbox error once it is checked.
 */
package app.selmeren.accept;

import android.widget.CompoundButton;

import app.binding.AcceptToConnectBinding;

import kotlin.jvm.internal.Intrinsics;

import ru.valvaro.android.feature_user_support.presentation.feedback.UserSupportFeedbackFragment;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        public final int kind;
        /**
         * Cast in onCheckedChanged to the type its kind expects, so a mismatched pair fails with
         * ClassCastException.
         */
        public final Object target;

        public CheckedChangeListener(int i, Object obj) {
            this.kind = i;
            this.target = obj;
        }

        @Override
        public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            switch (this.kind) {
                case 0:
                    AcceptToConnectBinding acceptToConnectBinding = (AcceptToConnectBinding) this.target;
                    // Fails fast if the target was null.
                    Intrinsics.checkNotNullParameter(acceptToConnectBinding, "$this_with");
                    acceptToConnectBinding.btnConnect.setEnabled(isChecked);
                    return;
                default:
                    UserSupportFeedbackFragment userSupportFeedbackFragment = (UserSupportFeedbackFragment) this.target;
                    Intrinsics.checkNotNullParameter(userSupportFeedbackFragment, "this$0");
                    // Unchecking leaves the error state unchanged; only a checked box clears it.
                    if (isChecked) {
                        userSupportFeedbackFragment.setCheckboxError(false);
                        return;
                    }
                    return;
            }
        }
}
