/*
 * Holds a LinearLayout root with a divider and two text views. getRoot returns the root unchanged
 * whatever the type, since its switch has only a default branch.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding implements ViewBinding {
    // Selects which layout this binding wraps.
    public final int type;
    public final LinearLayout root;
    public final View divider;
    public final TextView firstText;
    public final TextView secondText;

    /**
     * Only stores the references; none of them is checked for null.
     */
    public LinearTextBinding(LinearLayout root, View divider, TextView firstText, TextView secondText, int type) {
        this.type = type;
        this.root = root;
        this.divider = divider;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public final View getRoot() {
        switch (type) {
            default:
                return root;
        }
    }
}
