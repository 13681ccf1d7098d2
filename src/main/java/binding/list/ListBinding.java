/*
 * Groups the views of a list screen for view binding: a header binding, a loader, a recycler view
 * and a swipe-refresh layout, with the LinearLayout returned as the root.
 */
package binding.list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding2.LinearRootBinding;

import ru.valvaro.android.core_ui.AppLoader;

import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
    public final LinearLayout root;

    public final LinearRootBinding header;

    public final AppLoader loader;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * Arguments come in a different order from the fields: the recycler view is third and the
     * loader is fourth.
     */
    public ListBinding(LinearLayout linearLayout, LinearRootBinding linearRootBinding,
        RecyclerView recyclerView, AppLoader appLoader,
        SwipeRefreshLayout swipeRefreshLayout) {
        this.root = linearLayout;
        this.header = linearRootBinding;
        this.recyclerView = recyclerView;
        this.loader = appLoader;
        this.refreshLayout = swipeRefreshLayout;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
