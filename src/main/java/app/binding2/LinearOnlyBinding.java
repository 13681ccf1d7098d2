/*
 * Wraps a single LinearLayout with no child views. bind casts the given view and tags it type 0,
 * and both accessors return that same layout.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearOnlyBinding implements ViewBinding {
    // Selects which layout this binding wraps.
    public final int type;
    public final LinearLayout layout;

    public LinearOnlyBinding(LinearLayout layout, int type) {
        this.type = type;
        this.layout = layout;
    }

    public static LinearOnlyBinding bind(View rootView) {
        // Throws ClassCastException if rootView is not a LinearLayout; no child lookups are made.
        final LinearLayout layout = ((LinearLayout) rootView);
        return new LinearOnlyBinding(layout, 0);
    }

    public final LinearLayout getRootLayout() {
        return layout;
    }

    @Override
    public final View getRoot() {
        // Only a default branch exists, so the type has no effect on the result.
        switch (type) {
            default:
                return layout;
        }
    }
}
