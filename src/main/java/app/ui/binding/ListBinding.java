/*
 * Holds the views of a LinearLayout-rooted list screen: a nested header binding, a RecyclerView
 * and a loader. The constructor stores the shimmer argument as loader, and getRoot returns the
 * root LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding2.LinearRootBinding;
import ru.valvaro.android.core_ui.AppLoader;

public final class ListBinding implements ViewBinding {

    public final LinearRootBinding header;

    public final RecyclerView recyclerView;

    public final AppLoader loader;

    public final LinearLayout root;

    public ListBinding(LinearLayout root,
                        LinearRootBinding layout_root, RecyclerView recycler_view, AppLoader shimmer) {

        this.root = root;
        this.header = layout_root;
        this.recyclerView = recycler_view;
        this.loader = shimmer;
    }


    @Override
    public View getRoot() {
        return root;
    }

}
