/*
 * Holds a ConstraintLayout root, an included LinearRootBinding, a RecyclerView and an AppLoader,
 * all supplied by the caller; getRoot returns the root.
 */
package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.LinearRootBinding;

import ru.valvaro.android.core_ui.AppLoader;

public final class ListLoaderBinding implements androidx.viewbinding.ViewBinding {
    public final LinearRootBinding includedBinding;

    public final AppLoader loader;

    public final RecyclerView recyclerView;

    public final ConstraintLayout rootView;

    /**
     * The loader comes last, after the RecyclerView, although its field is declared before it.
     */
    public ListLoaderBinding(ConstraintLayout rootView, LinearRootBinding includedBinding, RecyclerView recyclerView, AppLoader loader) {
        this.rootView = rootView;
        this.includedBinding = includedBinding;
        this.recyclerView = recyclerView;
        this.loader = loader;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
