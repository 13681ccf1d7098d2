/*
 * View binding whose root is a single AppMenuIconTextView; getRoot returns that same view, and the
 * binding holds no other views.
 */
package binding.views;

import android.view.View;

import ru.valvaro.android.core_ui.custom_view.AppMenuIconTextView;

import androidx.viewbinding.ViewBinding;

public final class AppMenuIconBinding implements ViewBinding {
  public final AppMenuIconTextView rootView;

  public AppMenuIconBinding(AppMenuIconTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
