/*
 * Groups the views of a refreshable history list: a LinearLayout root, a RecyclerView, an
 * AppLoader, a SwipeRefreshLayout, and two nested bindings from app.binding2 for the no-data and
 * refresh sections. Its field types match FilterListBinding; only the name of the second nested
 * binding differs.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding2.LinearOnlyBinding;
import app.binding2.LinearRootBinding;
import ru.valvaro.android.core_ui.AppLoader;

public final class HistoryListBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final LinearRootBinding noDataLayout;
    public final LinearOnlyBinding refreshLayout;
    public final RecyclerView list;
    public final AppLoader loader;
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Stores each argument as given; no view is looked up or checked here.
     */
    public HistoryListBinding(final LinearLayout root, final LinearRootBinding noDataLayout, 
            final LinearOnlyBinding refreshLayout, final RecyclerView list, final AppLoader loader, 
            final SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.noDataLayout = noDataLayout;
        this.refreshLayout = refreshLayout;
        this.list = list;
        this.loader = loader;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
