/*
 * Pairs a root LinearLayout with a RecyclerView in final fields set by the constructor; getRoot
 * returns the LinearLayout.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerLayoutBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;

    /**
     * No argument is null-checked; the first one becomes the root.
     */
    public RecyclerLayoutBinding(LinearLayout linearLayout, RecyclerView recyclerView) {
        this.root = linearLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
