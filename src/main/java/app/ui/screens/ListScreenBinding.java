/*
 * View binding for a list screen holding a RecyclerView, an AppLoader and a nested
 * FilterItemBinding under a ConstraintLayout root. The nested binding keeps its own root, so its
 * views are reached through filterBinding rather than through fields here.
 */
package app.ui.screens;

public final class ListScreenBinding implements androidx.viewbinding.ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  public final ru.valvaro.android.core_ui.AppLoader loader;

  public final FilterItemBinding filterBinding;

  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  public ListScreenBinding(androidx.constraintlayout.widget.ConstraintLayout rootView,
      FilterItemBinding filterBinding,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      ru.valvaro.android.core_ui.AppLoader loader) {
    this.rootView = rootView;
    this.filterBinding = filterBinding;
    this.recyclerView = recyclerView;
    this.loader = loader;
  }

  @Override
  public android.view.View getRoot() {
    return rootView;
  }
}
