/*
 * Pairs a LinearLayout root with the RecyclerView inside it for direct access; getRoot returns the
 * LinearLayout.
 */
package ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
    public final LinearLayout listRoot;
    public final RecyclerView listView;

    /**
     * The two views are kept exactly as passed, without any null check.
     */
    public ListBinding(LinearLayout linearLayout, RecyclerView recyclerView) {
        this.listRoot = linearLayout;
        this.listView = recyclerView;
    }

    @Override
    public View getRoot() {
        return listRoot;
    }
}
