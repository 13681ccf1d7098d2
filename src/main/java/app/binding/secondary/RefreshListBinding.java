/*
 * Holds a LinearLayout root, a SwipeRefreshLayout, a RecyclerView, an AppLoader and two nested
 * bindings, a LinearRootBinding and a LinearOnlyBinding. The constructor stores each argument as
 * given, and getRoot returns the LinearLayout.
 */
package app.binding.secondary;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ru.valvaro.android.core_ui.AppLoader;
import app.binding2.LinearRootBinding;
import app.binding2.LinearOnlyBinding;

public final class RefreshListBinding implements ViewBinding {
public final LinearLayout rootView;

public final LinearRootBinding adapter;

public final AppLoader loader;

public final RecyclerView recyclerView;

public final SwipeRefreshLayout refreshLayout;

public final LinearOnlyBinding stateHolder;

/**
 * Parameter order (adapter, stateHolder, recyclerView, loader, refreshLayout) differs from field
 * order. The two nested bindings have distinct types, so mixing them up fails to compile.
 */
public RefreshListBinding(
    LinearLayout rootView, 
    LinearRootBinding adapter,
    LinearOnlyBinding stateHolder,
    RecyclerView recyclerView,
    AppLoader loader,
    SwipeRefreshLayout refreshLayout) {
  this.rootView = rootView;
  this.adapter = adapter;
  this.stateHolder = stateHolder;
  this.recyclerView = recyclerView;
  this.loader = loader;
  this.refreshLayout = refreshLayout;
}

@Override
public View getRoot() {
  return rootView;
}

}
