/*
 * Holds references to the views of a form screen with six text fields, two spinners, a save
 * button, a loader, a scroll container and a nested status section, and returns the FrameLayout
 * passed first as the root.
 */
package ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import app.binding2.LinearRootBinding;

import ru.valvaro.android.core_ui.AppLoader;
import ru.valvaro.android.core_ui.AppSpinner;
import ru.valvaro.android.core_ui.AppTextField;

import androidx.viewbinding.ViewBinding;

public final class ExtendedFormBinding implements ViewBinding {
    public final FrameLayout formRoot;
    public final Button saveButton;
    public final AppTextField firstField;
    public final AppTextField fourthField;
    public final AppTextField fifthField;
    public final AppTextField sixthField;
    public final AppTextField thirdField;
    public final AppSpinner secondSpinner;
    public final NestedScrollView formScroll;
    public final AppTextField secondField;
    public final AppSpinner firstSpinner;
    /**
     * Nested binding of an included section, kept as its own object rather than flattened into
     * fields here.
     */
    public final LinearRootBinding statusSection;
    public final AppLoader loader;

    /**
     * Order is frame, button, fields one to four, first spinner, fifth field, second spinner,
     * sixth field, status section, loader, scroll; same-typed fields and spinners must be passed
     * exactly so or they bind to the wrong view.
     */
    public ExtendedFormBinding(FrameLayout frameLayout, Button button, AppTextField appTextField, AppTextField appTextField2, AppTextField appTextField3, AppTextField appTextField4, AppSpinner appSpinner, AppTextField appTextField5, AppSpinner appSpinner2, AppTextField appTextField6, LinearRootBinding linearRootBinding, AppLoader appLoader, NestedScrollView nestedScrollView) {
        this.formRoot = frameLayout;
        this.saveButton = button;
        this.firstField = appTextField;
        this.secondField = appTextField2;
        this.thirdField = appTextField3;
        this.fourthField = appTextField4;
        this.firstSpinner = appSpinner;
        this.fifthField = appTextField5;
        this.secondSpinner = appSpinner2;
        this.sixthField = appTextField6;
        this.statusSection = linearRootBinding;
        this.loader = appLoader;
        this.formScroll = nestedScrollView;
    }

    @Override
    public View getRoot() {
        // Returns the outer FrameLayout rather than formScroll.
        return formRoot;
    }
}
