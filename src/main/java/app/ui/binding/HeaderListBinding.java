/*
 * Groups the parts of a LinearLayout-rooted list screen: nested header and footer bindings, a
 * RecyclerView, a loader and a SwipeRefreshLayout. The constructor stores each argument, and
 * getRoot returns the root LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.binding2.LinearOnlyBinding;
import app.binding2.LinearRootBinding;
import ru.valvaro.android.core_ui.AppLoader;

public final class HeaderListBinding implements ViewBinding {

    public final LinearRootBinding header;

    public final LinearOnlyBinding footer;

    public final RecyclerView recyclerView;

    public final AppLoader loader;

    public final SwipeRefreshLayout refreshLayout;

    public final LinearLayout root;

    /**
     * The shimmer argument becomes loader and swipe_container becomes refreshLayout. The header
     * and footer are kept as binding objects, not as views.
     */
    public HeaderListBinding(LinearLayout root, LinearRootBinding layout_header,
                              LinearOnlyBinding layout_footer,
                              RecyclerView recycler_view, AppLoader shimmer,
                              SwipeRefreshLayout swipe_container) {

        this.root = root;
        this.header = layout_header;
        this.footer = layout_footer;
        this.recyclerView = recycler_view;
        this.loader = shimmer;
        this.refreshLayout = swipe_container;
    }


    @Override
    public View getRoot() {
        return root;
    }

}
