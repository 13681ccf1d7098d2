/*
 * Holds a ConstraintLayout root with an included LinearRootBinding and a RecyclerView, all
 * supplied by the caller; getRoot returns the root.
 */
package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.LinearRootBinding;

public final class ListBinding implements androidx.viewbinding.ViewBinding {
    public final LinearRootBinding includedBinding;

    public final RecyclerView recyclerView;

    public final ConstraintLayout rootView;

    /**
     * Parameters run root, included binding, then the list.
     */
    public ListBinding(ConstraintLayout rootView, LinearRootBinding includedBinding, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.includedBinding = includedBinding;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
