/*
 * Holds the views of an error-state layout: a ConstraintLayout root with an action button, an
 * icon, a message text, a loader and a nested LinearRootBinding. Every view is handed in by the
 * caller, and getRoot returns the ConstraintLayout so the whole layout can be attached as one
 * unit.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding2.LinearRootBinding;

import ru.valvaro.android.core_ui.AppLoader;

import androidx.viewbinding.ViewBinding;

public final class ErrorStateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearRootBinding controller;

    @NonNull
    public final AppLoader loader;

    @NonNull
    public final TextView message;

    /**
     * Only stores references, with no lookup or null checks, so the fields expose exactly the
     * views the caller passes; rootView becomes the root field.
     */
    public ErrorStateBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
            @NonNull ImageView icon, @NonNull LinearRootBinding controller,
            @NonNull AppLoader loader, @NonNull TextView message) {
        this.root = rootView;
        this.actionButton = actionButton;
        this.icon = icon;
        this.controller = controller;
        this.loader = loader;
        this.message = message;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
