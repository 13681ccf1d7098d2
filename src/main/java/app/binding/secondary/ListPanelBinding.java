/*
 * Bundles a LinearLayout root with a RecyclerView, an AppLoader and a nested LinearRootBinding.
 * Each is stored as passed, and getRoot returns the LinearLayout.
 */
package app.binding.secondary;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.valvaro.android.core_ui.AppLoader;
import app.binding2.LinearRootBinding;

public final class ListPanelBinding implements ViewBinding {
public final LinearLayout rootView;

public final LinearRootBinding adapter;

public final AppLoader loader;

public final RecyclerView recyclerView;

/**
 * The loader is the last parameter, after recyclerView, unlike the field order.
 */
public ListPanelBinding(LinearLayout rootView, LinearRootBinding adapter,
    RecyclerView recyclerView, AppLoader loader) {
  this.rootView = rootView;
  this.adapter = adapter;
  this.recyclerView = recyclerView;
  this.loader = loader;
}

@Override
public View getRoot() {
  return rootView;
}

}
