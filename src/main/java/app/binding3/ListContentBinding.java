/*
 * Holds the views of a list screen that has no refresh control: a LinearLayout root, a nested
 * LinearRootBinding for the no-data state, a RecyclerView and an AppLoader, each stored as passed
 * to the constructor. There is no inflate method, so the views must be found before construction.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding2.LinearRootBinding;
import ru.valvaro.android.core_ui.AppLoader;

public final class ListContentBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final LinearRootBinding noDataLayout;
    public final RecyclerView list;
    public final AppLoader loader;

    public ListContentBinding(final LinearLayout root, final LinearRootBinding noDataLayout, 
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
}
