/*
 * Click handler for the document option of SysaLinMainFragment, where the constructor's kind picks
 * the action. Kind 0 shows an information dialog built from the document title and description
 * strings. Any other kind closes the screen with closeScreen(false) and navigates along the action
 * from the main fragment to the MFC pager fragment. Both paths read resources, a context or the
 * nav controller from the fragment, so it must still be attached when the click arrives.
 */
package feature.sysalin;

import navigation.FragmentNavigationKt;

import android.content.Context;
import android.view.View;

import app.core_ui.listeners.DialogUtils;
import kotlin.jvm.internal.Intrinsics;

import ru.valvaro.android.feature_how_connect.presentation.main.SysaLinMainFragment;
import ru.valvaro.android.yanao.R;

public final class SysaLinDocumentClickListener implements View.OnClickListener {
    /**
     * Only 0 selects the information dialog; every other value takes the navigation branch.
     */
    public final int kind;
    public final SysaLinMainFragment fragment;

    public SysaLinDocumentClickListener(SysaLinMainFragment sysaLinMainFragment, int i) {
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
                // requireContext throws IllegalStateException if the fragment has been detached
                // when the click arrives.
                Context context = sysaLinMainFragment.requireContext();
                String title = sysaLinMainFragment.getString(R.string.how_connect_document);
                String description = sysaLinMainFragment.getString(R.string.how_connect_dialog_document_desc);
                // Both strings are null-checked before use, so a missing resource value fails here
                // rather than inside the dialog code.
                Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.how_c\u2026ect_dialog_document_desc)");
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.how_connect_document)");
                DialogUtils.showInfoDialog(dialogUtils, context, description, title, null, 24);
                return;
            default:
                int otherDefaultValue = SysaLinMainFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(sysaLinMainFragment, "this$0");
                // closeScreen runs before navigation, so the navigate call below depends on the
                // current destination still being this fragment after the close.
                sysaLinMainFragment.closeScreen(false);
                // The action starts from sysaLinMainFragment; navigation resolves it against
                // the current destination, so that must still be this fragment here.
                FragmentNavigationKt.findNavController(sysaLinMainFragment).navigate(R.id.action_sysaLinMainFragment_to_sysaLinMfcPagerFragment, null, null);
                return;
        }
    }
}
