/*
 * Groups a LinearLayout root, two nested bindings, a RecyclerView, an AppLoader and a
 * SwipeRefreshLayout into final fields set once by the constructor, with getRoot exposing the root
 * for ViewBinding.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding2.LinearOnlyBinding;
import app.binding2.LinearRootBinding;

import androidx.viewbinding.ViewBinding;

import ru.valvaro.android.core_ui.AppLoader;

public final class RefreshListBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearOnlyBinding linearOnlyBinding;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final LinearRootBinding linearRootBinding;
    public final AppLoader appLoader;

    /**
     * Parameter order differs from field order: linearRootBinding comes before linearOnlyBinding,
     * and appLoader before swipeRefreshLayout, so callers must follow this signature; nothing is
     * null-checked.
     */
    public RefreshListBinding(LinearLayout linearLayout, LinearRootBinding linearRootBinding, LinearOnlyBinding linearOnlyBinding, RecyclerView recyclerView, AppLoader appLoader, SwipeRefreshLayout swipeRefreshLayout) {
        this.root = linearLayout;
        this.linearRootBinding = linearRootBinding;
        this.linearOnlyBinding = linearOnlyBinding;
        this.recyclerView = recyclerView;
        this.appLoader = appLoader;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public final View getRoot() {
        // Returns the first constructor argument.
        return this.root;
    }
}
