/*
 * Groups the views of a refreshable list screen: a LinearLayout root, a RecyclerView, an AppLoader
 * and a SwipeRefreshLayout. It also holds two nested bindings from app.binding2 for the no-data
 * and content sections.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding2.LinearOnlyBinding;
import app.binding2.LinearRootBinding;
import ru.valvaro.android.core_ui.AppLoader;

public final class FilterListBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    /**
     * These two fields are binding objects, not views, so the views inside them are reached
     * through the bindings rather than through this class's fields.
     */
    public final LinearRootBinding noDataLayout;
    public final LinearOnlyBinding contentLayout;
    public final RecyclerView list;
    public final AppLoader loader;
    public final SwipeRefreshLayout swipeRefresh;

    public FilterListBinding(final LinearLayout root, final LinearRootBinding noDataLayout, 
            final LinearOnlyBinding contentLayout, final RecyclerView list, final AppLoader loader, 
            final SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.noDataLayout = noDataLayout;
        this.contentLayout = contentLayout;
        this.list = list;
        this.loader = loader;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
