/*
 * Click handler for the bank-card option of SysaLinMainFragment; the kind chosen at construction
 * selects one of two actions. Kind 0 opens an action dialog built from the bank-card title,
 * description and button text strings, whose button runs SysaLinPartnersAction on the same
 * fragment. Any other kind closes the screen with closeScreen(false) and then opens the deeplink
 * stored in R.string.deeplink_auth_esia_value through DateFormatter.openDeeplink. The fragment
 * must still be attached when clicked, because both paths read resources or a context from it.
 */
package feature.sysalin;

import android.content.Context;
import android.view.View;

import app.core_ui.listeners.DialogUtils;
import app.fragmentutil.DateFormatter;
import kotlin.jvm.internal.Intrinsics;

import ru.valvaro.android.feature_how_connect.presentation.main.SysaLinMainFragment;
import ru.valvaro.android.yanao.R;

public final class SysaLinBankClickListener implements View.OnClickListener {
    /**
     * Only 0 selects the dialog; every other value, including negative ones, takes the default
     * branch.
     */
    public final int kind;
    public final SysaLinMainFragment fragment;

    public SysaLinBankClickListener(SysaLinMainFragment sysaLinMainFragment, int i) {
        this.kind = i;
        this.fragment = sysaLinMainFragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        SysaLinMainFragment fragment = this.fragment;

        switch (kind) {
            case 0:
                int defaultValue = SysaLinMainFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                DialogUtils dialogUtils = DialogUtils.instance;
                // requireContext throws IllegalStateException if the fragment has been detached.
                Context context = fragment.requireContext();
                String title = fragment.getString(R.string.how_connect_bank_card);
                String description = fragment.getString(R.string.how_connect_dialog_bank_desc);
                String buttonText = fragment.getString(R.string.how_connect_dialog_to_banks);
                // Each resource string is checked for null before being handed to the dialog, so a
                // null fails here rather than inside DialogUtils.
                Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.how_connect_dialog_bank_desc)");
                Intrinsics.checkNotNullExpressionValue(buttonText, "getString(R.string.how_connect_dialog_to_banks)");
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.how_connect_bank_card)");
                // The dialog's button runs SysaLinPartnersAction on this fragment.
                DialogUtils.showActionDialog(dialogUtils, context, description, buttonText, title, null, new SysaLinPartnersAction(fragment), null, 80);
                return;
            default:
                int otherDefaultValue = SysaLinMainFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The screen is closed first, and the same fragment is then still used to open the
                // deeplink.
                fragment.closeScreen(false);
                DateFormatter.openDeeplink(fragment, R.string.deeplink_auth_esia_value);
                return;
        }
    }
}
