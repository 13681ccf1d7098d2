/*
 * Holds typed references to a PIN entry layout's 21 views, all set once through the constructor.
 * It does no lookup or inflation of its own, and getRoot exposes the root as a ConstraintLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views inside view_pin_code, bound by PinCodeView.
 */
public final class PinCodeViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView btnFinger;
    public final ImageView imageDel;
    public final TextView textDesc;
    public final TextView textHeader;
    /**
     * Ten TextViews, textNum0 through textNum9, which the constructor takes in suffix order.
     */
    public final TextView textNum0;
    public final TextView textNum1;
    public final TextView textNum2;
    public final TextView textNum3;
    public final TextView textNum4;
    public final TextView textNum5;
    public final TextView textNum6;
    public final TextView textNum7;
    public final TextView textNum8;
    public final TextView textNum9;
    /**
     * Six Views, viewPin1 through viewPin6; because they are typed as View, any view class from
     * the layout fits.
     */
    public final View viewPin1;
    public final View viewPin2;
    public final View viewPin3;
    public final View viewPin4;
    public final View viewPin5;
    public final View viewPin6;

    /**
     * All 21 arguments are positional and many share a type, so swapping two TextViews or two
     * Views compiles but binds the wrong one.
     */
    public PinCodeViewBinding(ConstraintLayout rootView, ImageView btnFinger, ImageView imageDel, TextView textDesc, TextView textHeader, TextView textNum0, TextView textNum1, TextView textNum2, TextView textNum3, TextView textNum4, TextView textNum5, TextView textNum6, TextView textNum7, TextView textNum8, TextView textNum9, View viewPin1, View viewPin2, View viewPin3, View viewPin4, View viewPin5, View viewPin6) {
        this.rootView = rootView;
        this.btnFinger = btnFinger;
        this.imageDel = imageDel;
        this.textDesc = textDesc;
        this.textHeader = textHeader;
        this.textNum0 = textNum0;
        this.textNum1 = textNum1;
        this.textNum2 = textNum2;
        this.textNum3 = textNum3;
        this.textNum4 = textNum4;
        this.textNum5 = textNum5;
        this.textNum6 = textNum6;
        this.textNum7 = textNum7;
        this.textNum8 = textNum8;
        this.textNum9 = textNum9;
        this.viewPin1 = viewPin1;
        this.viewPin2 = viewPin2;
        this.viewPin3 = viewPin3;
        this.viewPin4 = viewPin4;
        this.viewPin5 = viewPin5;
        this.viewPin6 = viewPin6;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout
     * methods without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
