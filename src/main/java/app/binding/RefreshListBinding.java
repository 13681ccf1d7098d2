/*
 * Holds the views of a refreshable list: a LinearLayout root, a RecyclerView, a
 * SwipeRefreshLayout, a loader and a nested LinearRootBinding, with the same fields and
 * constructor order as RecyclerScreenBinding. The constructor stores what it is given, and getRoot
 * returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding2.LinearRootBinding;

import ru.valvaro.android.core_ui.AppLoader;

import androidx.viewbinding.ViewBinding;

public final class RefreshListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearRootBinding controller;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final AppLoader loader;

    @NonNull
    public final SwipeRefreshLayout refresh;

    /**
     * rootView is stored as the root field that getRoot returns; each other argument maps one to
     * one onto the field of the same name.
     */
    public RefreshListBinding(@NonNull LinearLayout rootView,
            @NonNull LinearRootBinding controller, @NonNull RecyclerView list,
            @NonNull AppLoader loader, @NonNull SwipeRefreshLayout refresh) {
        this.root = rootView;
        this.controller = controller;
        this.list = list;
        this.loader = loader;
        this.refresh = refresh;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
