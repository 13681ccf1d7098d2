/*
 * Groups the views of a list screen: a LinearLayout root, a RecyclerView, a SwipeRefreshLayout, a
 * loader and a nested LinearRootBinding. The caller supplies every view to the constructor, which
 * stores them unchanged, and getRoot hands back the LinearLayout root for attaching the screen.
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

public final class RecyclerScreenBinding implements ViewBinding {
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
     * No lookup or checks happen here; the rootView argument becomes the root field that getRoot
     * returns.
     */
    public RecyclerScreenBinding(@NonNull LinearLayout rootView,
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
