/*
 * Click handler for the SNILS option of SysaLinMainFragment, with the constructor's kind choosing
 * the action. Kind 0 shows an information dialog built from the SNILS title and description
 * strings. Any other kind closes the screen with closeScreen(false) and then starts an ACTION_VIEW
 * intent whose data is the URI parsed from R.string.app_link_yanao. Both paths need the fragment
 * to be attached, since they read resources, a context or start an activity from it.
 */
package feature.sysalin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.core_ui.listeners.DialogUtils;
import kotlin.jvm.internal.Intrinsics;

import ru.valvaro.android.feature_how_connect.presentation.main.SysaLinMainFragment;
import ru.valvaro.android.yanao.R;

public final class SysaLinSnilsClickListener implements View.OnClickListener {
    /**
     * Only 0 selects the information dialog; every other value opens the external link.
     */
    public final int kind;
    public final SysaLinMainFragment fragment;

    public SysaLinSnilsClickListener(SysaLinMainFragment sysaLinMainFragment, int i) {
        this.kind = i;
        this.fragment = sysaLinMainFragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        SysaLinMainFragment sysaLinMainFragment = this.fragment;
        switch (kind) {
            case 0:
                int defaultValue = SysaLinMainFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(sysaLinMainFragment, "this$0");
                DialogUtils dialogUtils = DialogUtils.instance;
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached.
                Context context = sysaLinMainFragment.requireContext();
                String title = sysaLinMainFragment.getString(R.string.how_connect_snils);
                String description = sysaLinMainFragment.getString(R.string.how_connect_dialog_snils_desc);
                // The strings are null-checked before use, so a missing value fails here instead
                // of inside the dialog helper.
                Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.how_connect_dialog_snils_desc)");
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.how_connect_snils)");
                DialogUtils.showInfoDialog(dialogUtils, context, description, title, null, 24);
                return;
            default:
                int otherDefaultValue = SysaLinMainFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(sysaLinMainFragment, "this$0");
                // The screen is closed before the intent is started, and the same fragment is then
                // used to launch it.
                sysaLinMainFragment.closeScreen(false);
                Intent intent = new Intent("android.intent.action.VIEW");
                String link = sysaLinMainFragment.getString(R.string.app_link_yanao);
                Intrinsics.checkNotNullExpressionValue(link, "getString(ru.valvaro.androi\u2026.R.string.app_link_yanao)");
                // Uri.parse does not validate the string, so a malformed link surfaces only when
                // the system tries to resolve the intent.
                intent.setData(Uri.parse(link));
                // startActivity throws ActivityNotFoundException when no installed app handles the
                // view intent for this URI.
                sysaLinMainFragment.startActivity(intent);
                return;
        }
    }
}
