/*
 * Holds the views of a list screen: a FrameLayout root, a nested LinearRootBinding held as
 * contentState, a RecyclerView and an AppLoader. getRoot returns the frame, and the constructor
 * only stores references, so the nested binding must already be built when it is passed in.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.LinearRootBinding;

import ru.valvaro.android.core_ui.AppLoader;

import androidx.viewbinding.ViewBinding;

public final class RecyclerLoaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final LinearRootBinding contentState;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppLoader loader;

  public RecyclerLoaderBinding(@NonNull FrameLayout rootLayout,
      @NonNull LinearRootBinding contentState, @NonNull RecyclerView recyclerView,
      @NonNull AppLoader loader) {
    this.rootLayout = rootLayout;
    this.contentState = contentState;
    this.recyclerView = recyclerView;
    this.loader = loader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
