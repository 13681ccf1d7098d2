/*
 * Holds a container with a divider and a title, where the caller-supplied type chooses how getRoot
 * casts the container. Type 0 expects a ConstraintLayout. Types 1, 2 and any other value go
 * through getLayout and expect a LinearLayout, so type must agree with the container's class.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SwitchableBinding implements ViewBinding {

    public final View divider;
    public final TextView titleView;

    public final ViewGroup container;
    public final int type;

    /**
     * container is accepted as any ViewGroup, and its class is checked only by the casts in
     * getRoot and getLayout.
     */
    public SwitchableBinding(ViewGroup container,
                              View separator,
                              TextView title_view, int type) {

        this.type = type;
        this.container = container;
        this.divider = separator;
        this.titleView = title_view;
    }

    public LinearLayout getLayout() {
        switch (type) {
            case 0:
            default:
                return ((LinearLayout)container);

        }
    }

    @NonNull
    @Override
    public View getRoot() {
        switch (type) {
            case 0:
                return (ConstraintLayout) container;
            case 1:
                return getLayout();
            case 2:
            default:
                return getLayout();
        }
    }
}
