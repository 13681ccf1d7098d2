/*
 * Holds a LinearLayout root and three TextViews, and getRoot returns the LinearLayout. It carries
 * the same three text fields as ScrollTextBinding under a different root type.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView valueView;

  /**
   * Only stores the given views; nothing is looked up or checked here.
   */
  public LinearTextBinding(@NonNull LinearLayout rootLayout, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull TextView valueView) {
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
