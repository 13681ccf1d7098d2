/*
 * Holds a ScrollView root and three TextViews. getRoot returns the ScrollView, so callers that
 * attach this binding add the scrolling container rather than the text views.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ScrollTextBinding implements ViewBinding {
  @NonNull
  public final ScrollView scrollRoot;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView valueView;

  /**
   * The fields are final and set only here, so a binding always points at the views it was built
   * with.
   */
  public ScrollTextBinding(@NonNull ScrollView scrollRoot, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull TextView valueView) {
    this.scrollRoot = scrollRoot;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return scrollRoot;
  }
}
