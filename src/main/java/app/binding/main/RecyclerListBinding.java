/*
 * Bundles a LinearLayout root with a RecyclerView, an AppLoader and a nested LinearRootBinding.
 * The constructor stores each one, and getRoot returns the LinearLayout.
 */
package app.binding.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.valvaro.android.core_ui.AppLoader;
import app.binding2.LinearRootBinding;

public final class RecyclerListBinding implements ViewBinding {
public final LinearLayout rootView;

public final LinearRootBinding adapter;

public final AppLoader loader;

public final RecyclerView recyclerView;

/**
 * Parameter order differs from field order: the loader comes last, after recyclerView.
 */
public RecyclerListBinding(LinearLayout rootView, LinearRootBinding adapter,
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
