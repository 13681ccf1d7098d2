/*
 * Holds a statistics item's ConstraintLayout root and its caption, hint, label and value text
 * views, plus a variant number passed in by the caller. getRoot dispatches on that number through
 * a switch.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class StatsItemBinding implements ViewBinding {
    // Layout variant index; every variant shares the same root view.
    public final int variant;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView caption;

    @NonNull
    public final TextView hint;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView value;

    /**
     * variant comes last in the argument list though it is assigned first; it is stored as given,
     * with no range check.
     */
    public StatsItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView caption,
            @NonNull TextView hint, @NonNull TextView label, @NonNull TextView value,
            int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.caption = caption;
        this.hint = hint;
        this.label = label;
        this.value = value;
    }

    @Override
    @NonNull
    public View getRoot() {
        // With only a default branch, any int, such as 0 or -1, reaches the same return.
        switch (variant) {
            default:
                return rootView;
        }
    }
}
