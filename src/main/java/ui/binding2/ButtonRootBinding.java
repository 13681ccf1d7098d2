/*
 * Holds the Button and ConstraintLayout of one inflated layout; getRoot returns the
 * ConstraintLayout passed first to the constructor.
 */
package ui.binding2;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ButtonRootBinding implements ViewBinding {
    public final Button button;
    public final ConstraintLayout rootLayout;

    /**
     * Both references are stored exactly as given, with no null check.
     */
    public ButtonRootBinding(ConstraintLayout constraintLayout, Button button) {
        this.rootLayout = constraintLayout;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
