/*
 * View binding pairing a ScrollView root with two Buttons and a TextView; getRoot returns the
 * ScrollView, and the constructor assigns its arguments to the fields in the same order.
 */
package binding.views;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ScrollTwoButtonTextBinding implements ViewBinding {
  public final ScrollView root;

  public final Button firstButton;

  public final Button secondButton;

  public final TextView textView;

  public ScrollTwoButtonTextBinding(ScrollView root, Button firstButton,
      Button secondButton, TextView textView) {
    this.root = root;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.textView = textView;
  }

  @Override
  public View getRoot() {
    return root;
  }

}
