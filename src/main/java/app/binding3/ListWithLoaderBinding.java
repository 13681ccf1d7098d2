/*
 * Inflates fragment_filter_list and binds its no-data section, its RecyclerView and its AppLoader.
 * A missing view throws NullPointerException naming the first absent ID. The lookups are nested,
 * so each runs only after the previous view was found, and one variable tracks which ID to report.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding2.LinearRootBinding;
import ru.valvaro.android.core_ui.AppLoader;
import ru.valvaro.android.yanao.R;

/**
* View binding for {@code R.layout.fragment_filter_list}
*/
public final class ListWithLoaderBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final LinearRootBinding noDataLayout;
    public final RecyclerView list;
    public final AppLoader loader;

    public ListWithLoaderBinding(final LinearLayout root, final LinearRootBinding noDataLayout, 
            final RecyclerView list, final AppLoader loader) {
        this.root = root;
        this.noDataLayout = noDataLayout;
        this.list = list;
        this.loader = loader;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ListWithLoaderBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is false, so the returned view is the inflated root itself, and the
        // LinearLayout cast in the constructor call holds even when attachToParent is true.
        View rootView = inflater.inflate(R.layout.fragment_filter_list, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // containerId starts as the no-data ID and is overwritten with the ID of whichever later
        // lookup fails, so the final throw names the right view. For example, if layNoData and
        // listFilter are found but loader is missing, it ends as loaderId.
        int containerId = R.id.layNoData;
        final View layNoData = androidx.viewbinding.ViewBindings.findChildViewById(rootView, containerId);
        if (layNoData != null) {
            // noDataLayout is a binding built from layNoData, not the view itself.
            final LinearRootBinding noDataLayout = LinearRootBinding.bind(layNoData);
            final int listFilterId = R.id.listFilter;
            final RecyclerView listFilter = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, listFilterId);
            if (listFilter != null) {
                final int loaderId = R.id.loader;
                final AppLoader loader = (AppLoader) androidx.viewbinding.ViewBindings.findChildViewById(rootView, loaderId);
                if (loader != null) {
                    return new ListWithLoaderBinding((LinearLayout) rootView, noDataLayout, listFilter, loader);
                }
                else {
                    containerId = loaderId;
                }
            }
            else {
                containerId = listFilterId;
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(containerId));
    }
}
