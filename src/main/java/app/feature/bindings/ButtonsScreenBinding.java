/*
 * Holds direct references to the views of a screen laid out in a ConstraintLayout: two buttons and
 * a loader. getRoot hands back that layout for the host to attach.
 */
package app.feature.bindings;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.valvaro.android.core_ui.AppLoader;

public final class ButtonsScreenBinding implements ViewBinding {
    public final AppLoader loader;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final ConstraintLayout root;

    /**
     * Argument order is root, primary button, secondary button, loader. Two Button parameters of
     * the same type make a swap easy to miss.
     */
    public ButtonsScreenBinding(ConstraintLayout constraintLayout, Button button, Button button2, AppLoader appLoader) {
        this.root = constraintLayout;
        this.primaryButton = button;
        this.secondaryButton = button2;
        this.loader = appLoader;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
