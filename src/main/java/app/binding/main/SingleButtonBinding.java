/*
 * Pairs a ConstraintLayout root with a single Button. The constructor stores both, and getRoot
 * returns the root so the caller can attach the layout.
 */
package app.binding.main;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SingleButtonBinding implements ViewBinding {
public final ConstraintLayout rootView;

public final Button button;

public SingleButtonBinding(ConstraintLayout rootView, Button button) {
  this.rootView = rootView;
  this.button = button;
}

@Override
public View getRoot() {
  return rootView;
}

}
