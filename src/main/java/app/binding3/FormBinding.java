package app.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import ru.valvaro.android.core_ui.AppLoader;
import ru.valvaro.android.core_ui.AppTextField;

public final class FormBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout root;
    public final Button confirmButton;
    public final Button cancelButton;
    public final AppLoader loader;
    public final AppTextField firstField;
    public final AppTextField secondField;
    public final AppTextField thirdField;

    /**
     * The two buttons share a type, and so do the three AppTextField parameters. Swapped arguments
     * compile and bind the wrong view, so keep the order the callers use.
     */
    public FormBinding(final FrameLayout root, final Button confirmButton, final Button cancelButton, 
            final AppLoader loader, final AppTextField firstField, final AppTextField secondField, 
            final AppTextField thirdField) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.loader = loader;
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
