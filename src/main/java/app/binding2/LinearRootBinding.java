/*
 * Binds a root view and a container for several layouts. The int type chooses which class getRoot
 * casts the root to. bind builds a binding around a single LinearLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class LinearRootBinding implements ViewBinding {
    // Selects which layout this binding wraps.
    public final int type;
    public final View root;
    public final View container;

    public LinearRootBinding(View root, View container, int type) {
        this.type = type;
        this.root = root;
        this.container = container;
    }

    public static LinearRootBinding bind(View rootView) {
        final LinearLayout container = ((LinearLayout) rootView);
        // The same layout fills both root and container, and type 1 makes getRoot return it
        // through getRootLayout.
        return new LinearRootBinding(container, container, 1);
    }

    public final LinearLayout getRootLayout() {
        // Both branches cast root to LinearLayout, so a root of another class throws
        // ClassCastException.
        switch (type) {
            case 1:
                return (LinearLayout) root;
            default:
                return (LinearLayout) root;
        }
    }

    @Override
    public final View getRoot() {
        // The cast follows the type: 0 is ProgressBar, 1 and 2 are LinearLayout, 3 is TextView,
        // and any other value is CoordinatorLayout.
        switch (type) {
            case 0:
                return (ProgressBar) root;
            case 1:
                return getRootLayout();
            case 2:
                return getRootLayout();
            case 3:
                return (TextView) root;
            default:
                return (CoordinatorLayout) root;
        }
    }
}
