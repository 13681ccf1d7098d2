/*
 * View binding pairing a FrameLayout root with a RecyclerView; getRoot returns the FrameLayout,
 * and the recycler view is reached through its own field.
 */
package binding.views;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ScrollRecyclerBinding implements ViewBinding {
  public final FrameLayout root;

  public final RecyclerView recyclerView;

  public ScrollRecyclerBinding(FrameLayout root, RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    return root;
  }

}
