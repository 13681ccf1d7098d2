/*
 * View binding pairing a ScrollView root with a Button and a TextView; getRoot returns the
 * ScrollView, while the button and text view are read through their public final fields.
 */
package binding.views;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ScrollButtonTextBinding implements ViewBinding {
  public final ScrollView root;

  public final Button button;

  public final TextView textView;

  public ScrollButtonTextBinding(ScrollView root, Button button,
      TextView textView) {
    this.root = root;
    this.button = button;
    this.textView = textView;
  }

  @Override
  public View getRoot() {
    return root;
  }

}
