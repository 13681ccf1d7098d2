/*
 * Holds the views of a screen whose ConstraintLayout root contains a nested LinearRootBinding and
 * a RecyclerView. getRoot returns the outer ConstraintLayout, not the nested binding's root.
 */
package app.feature.bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding2.LinearRootBinding;

public final class ContentScreenBinding implements ViewBinding {
    public final LinearRootBinding contentView;
    public final RecyclerView recyclerView;
    public final ConstraintLayout root;

    /**
     * The nested binding is kept as a binding object, so its own views are reached through
     * contentView.
     */
    public ContentScreenBinding(ConstraintLayout constraintLayout, LinearRootBinding linearRootBinding, RecyclerView recyclerView) {
        this.root = constraintLayout;
        this.contentView = linearRootBinding;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
