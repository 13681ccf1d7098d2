/*
 * Holds references to the views of a detail screen built on a ConstraintLayout. The screen has an
 * action button, two plain views, an icon, a loader, a nested LinearRootBinding used as a state
 * container and four text views. getRoot returns the ConstraintLayout, and the binding performs no
 * logic beyond storing what its constructor receives.
 */
package app.feature.bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.binding2.LinearRootBinding;
import ru.valvaro.android.core_ui.AppLoader;

public final class DetailScreenBinding implements ViewBinding {
    public final Button actionButton;
    public final View footerView;
    public final View headerView;
    public final ImageView iconView;
    public final AppLoader loader;
    public final TextView primaryTextView;
    public final TextView secondaryTextView;
    public final ConstraintLayout root;
    public final LinearRootBinding stateContainer;
    public final TextView statusView;
    public final TextView supportingTextView;

    /**
     * Parameter order differs from field declaration order. The two plain views go to header then
     * footer, and the four TextViews go to primary, secondary, supporting and status text in that
     * sequence. Callers must keep this exact order, because same-typed arguments cannot be told
     * apart by the compiler.
     */
    public DetailScreenBinding(ConstraintLayout constraintLayout, Button button, View view, View view2, ImageView imageView, LinearRootBinding linearRootBinding, AppLoader appLoader, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.root = constraintLayout;
        this.actionButton = button;
        this.headerView = view;
        this.footerView = view2;
        this.iconView = imageView;
        this.stateContainer = linearRootBinding;
        this.loader = appLoader;
        this.primaryTextView = textView;
        this.secondaryTextView = textView2;
        this.supportingTextView = textView3;
        this.statusView = textView4;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
