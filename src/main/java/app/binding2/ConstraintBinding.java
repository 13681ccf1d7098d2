/*
 * Holds the child views of several layouts in shared fields, with an int type that decides how the
 * root is cast when it is returned. The five-argument constructor takes the type from its caller.
 * The four-argument one fixes it at 3, so getRoot treats the root as a LinearLayout.
 */
package app.binding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintBinding implements ViewBinding {
    // Selects which layout this binding wraps.
    public final int type;
    public final ViewGroup layout;
    public final TextView titleText;
    public final View imageView;
    public final View bodyView;

    public ConstraintBinding(ConstraintLayout layout, View bodyView, ImageView imageView, TextView titleText, int type) {
        this.type = type;
        this.layout = layout;
        this.bodyView = bodyView;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    /**
     * Casts the root to ConstraintLayout for every type, so a root of any other class makes this
     * throw ClassCastException.
     */
    public final ConstraintLayout getRootLayout() {
        switch (type) {
            case 1:
                return (ConstraintLayout) layout;
            default:
                return (ConstraintLayout) layout;
        }
    }

    @Override
    public final View getRoot() {
        // Type 0 casts to ScrollView, and types 1 and 2 go through getRootLayout. Any other value,
        // including the 3 set by the four-argument constructor, casts to LinearLayout.
        switch (type) {
            case 0:
                return (ScrollView) layout;
            case 1:
                return getRootLayout();
            case 2:
                return getRootLayout();
            default:
                return (LinearLayout) layout;
        }
    }

    public ConstraintBinding(LinearLayout layout, TextView titleText, TextView imageView, TextView bodyView) {
        this.type = 3;
        this.layout = layout;
        this.titleText = titleText;
        this.imageView = imageView;
        this.bodyView = bodyView;
    }
}
