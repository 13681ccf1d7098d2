/*
 * Holds references to a form screen's six text fields, one spinner, save button and scroll
 * container, with the FrameLayout passed first as root; unlike ExtendedFormBinding it has no
 * loader or status section.
 */
package ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import ru.valvaro.android.core_ui.AppSpinner;
import ru.valvaro.android.core_ui.AppTextField;

import androidx.viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding {
    public final AppTextField firstField;
    public final AppTextField fourthField;
    public final AppTextField fifthField;
    public final AppTextField sixthField;
    public final AppTextField thirdField;
    public final NestedScrollView formScroll;
    public final FrameLayout formRoot;
    public final AppTextField secondField;
    public final AppSpinner spinner;
    public final Button saveButton;

    /**
     * Order is frame, button, first and second fields, spinner, then fields three to six and the
     * scroll; the six AppTextField arguments are told apart only by position.
     */
    public FormBinding(FrameLayout frameLayout, Button button, AppTextField appTextField, AppTextField appTextField2, AppSpinner appSpinner, AppTextField appTextField3, AppTextField appTextField4, AppTextField appTextField5, AppTextField appTextField6, NestedScrollView nestedScrollView) {
        this.formRoot = frameLayout;
        this.saveButton = button;
        this.firstField = appTextField;
        this.secondField = appTextField2;
        this.spinner = appSpinner;
        this.thirdField = appTextField3;
        this.fourthField = appTextField4;
        this.fifthField = appTextField5;
        this.sixthField = appTextField6;
        this.formScroll = nestedScrollView;
    }

    @Override
    public View getRoot() {
        // The outer FrameLayout is the root, not formScroll.
        return formRoot;
    }
}
