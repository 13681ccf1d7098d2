/*
 * Pairs a FrameLayout root with a RecyclerView, both supplied by the caller; getRoot returns the
 * frame.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class FrameRecyclerBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout frame;

    public final RecyclerView recyclerView;

    public FrameRecyclerBinding(FrameLayout frame, RecyclerView recyclerView) {
        this.frame = frame;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return frame;
    }
}
