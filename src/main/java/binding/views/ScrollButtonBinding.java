/*
 * View binding pairing a ScrollView root with one Button; getRoot hands back the ScrollView, and
 * the button is reached through its field.
 */
package binding.views;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

public final class ScrollButtonBinding implements ViewBinding {
  public final ScrollView root;

  public final Button button;

  public ScrollButtonBinding(ScrollView root, Button button) {
    this.root = root;
    this.button = button;
  }

  @Override
  public View getRoot() {
    return root;
  }

}
