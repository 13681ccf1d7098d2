/*
 * Holds the views of a LinearLayout-rooted list screen that the user can refresh by swiping: a
 * nested header binding, a RecyclerView, a loader and a SwipeRefreshLayout. getRoot returns the
 * LinearLayout passed as root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.binding2.LinearRootBinding;
import ru.valvaro.android.core_ui.AppLoader;

public final class RefreshListBinding implements ViewBinding {

    public final LinearRootBinding header;

    public final RecyclerView recyclerView;

    public final AppLoader loader;

    public final SwipeRefreshLayout refreshLayout;

    public final LinearLayout root;

    /**
     * The shimmer argument is stored as loader and swipe_container as refreshLayout, and nothing
     * is checked for null.
     */
    public RefreshListBinding(LinearLayout root, LinearRootBinding layout_header,
                               RecyclerView recycler_view, AppLoader shimmer,
                               SwipeRefreshLayout swipe_container) {

        this.root = root;
        this.header = layout_header;
        this.recyclerView = recycler_view;
        this.loader = shimmer;
        this.refreshLayout = swipe_container;
    }


    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
