/*
 * Binds one of two toggle layouts, a ConstraintLayout variant or a LinearLayout variant, storing
 * their widgets in shared fields; the constructor chosen sets variant, and getRoot casts
 * toggleRoot back by it.
 */
package ui.binding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.valvaro.android.core_ui.AppTextField;

import androidx.viewbinding.ViewBinding;

public final class ToggleBinding implements ViewBinding {
    // 0 for the ConstraintLayout variant, 1 for the LinearLayout variant.
    public final int variant;
    public final Button button;
    public final TextView firstText;
    public final View firstView;
    public final View secondText;
    public final TextView secondView;
    public final ViewGroup toggleRoot;

    /**
     * Variant 0: firstView holds the AppTextField and secondText the ImageView, so those
     * View-typed fields need casting per variant.
     */
    public ToggleBinding(ConstraintLayout constraintLayout, Button button, AppTextField appTextField, ImageView imageView, TextView textView, TextView textView2) {
        this.variant = 0;
        this.toggleRoot = constraintLayout;
        this.button = button;
        this.firstView = appTextField;
        this.secondText = imageView;
        this.firstText = textView;
        this.secondView = textView2;
    }

    @Override
    public View getRoot() {
        // Each cast matches the type the constructor stored for that variant, so it does not fail.
        int type = this.variant;
        ViewGroup viewGroup = this.toggleRoot;
        switch (type) {
            case 0:
                return (ConstraintLayout) viewGroup;
            default:
                return (LinearLayout) viewGroup;
        }
    }

    /**
     * The mapping is not positional: textView and textView2 go to firstView and secondText, while
     * textView3 and textView4 go to firstText and secondView.
     */
    public ToggleBinding(LinearLayout linearLayout, Button button, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.variant = 1;
        this.toggleRoot = linearLayout;
        this.button = button;
        this.firstText = textView3;
        this.secondView = textView4;
        this.firstView = textView;
        this.secondText = textView2;
    }
}
