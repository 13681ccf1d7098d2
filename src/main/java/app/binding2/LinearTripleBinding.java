/*
 * Holds three views whose meaning depends on the layout the type names. Paired accessors give two
 * names to the same field. The root is taken from root, or for type 1 from the layout field.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LinearTripleBinding implements ViewBinding {
    // Selects which layout this binding wraps.
    public final int type;

    public final View root;

    public final View layout;

    public final View thirdTask;

    public LinearTripleBinding(View root, View layout, View thirdTask, int type) {
        this.type = type;
        this.root = root;
        this.layout = layout;
        this.thirdTask = thirdTask;
    }

    /**
     * The second view: AppTextField's edit text (type 0), the news item's icon (type 3).
     */
    public final View getSecond() {
        return layout;
    }

    /**
     * The third view: AppTextField's input layout (type 0), the news item's text (type 3).
     */
    public final View getThird() {
        return thirdTask;
    }

    /**
     * Reads the same field as getSecond, so both names always return one view.
     */
    public final View getIcon() {
        return layout;
    }

    /**
     * Reads the same field as getThird, so both names return one view.
     */
    public final View getText() {
        return thirdTask;
    }

    public final LinearLayout getRootLayout() {
        // For type 1 the root lives in the layout field, which the three-argument constructor
        // fills with a LinearLayout. Every other type casts root.
        switch (type) {
            case 1:
                return (LinearLayout) layout;
            case 2:
                return (LinearLayout) root;
            default:
                return (LinearLayout) root;
        }
    }

    @Override
    public final View getRoot() {
        // Type 0 returns root without a cast. All other types go through getRootLayout and its
        // LinearLayout cast.
        switch (type) {
            case 0:
                return root;
            case 1:
                return getRootLayout();
            case 2:
                return getRootLayout();
            default:
                return getRootLayout();
        }
    }

    /**
     * Fixes type 1, so the LinearLayout passed here becomes what getRoot returns, while the root
     * field holds the view passed as root.
     */
    public LinearTripleBinding(LinearLayout layout, View root, TextView thirdTask) {
        this.type = 1;
        this.layout = layout;
        this.root = root;
        this.thirdTask = thirdTask;
    }
}
