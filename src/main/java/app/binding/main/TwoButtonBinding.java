/*
 * Pairs a ConstraintLayout root with a primary and a secondary Button. The constructor stores all
 * three, and getRoot returns the root.
 */
package app.binding.main;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoButtonBinding implements ViewBinding {
public final ConstraintLayout rootView;

public final Button primaryButton;

public final Button secondaryButton;

/**
 * Both buttons share a type, so a swapped order still compiles.
 */
public TwoButtonBinding(ConstraintLayout rootView, Button primaryButton,
    Button secondaryButton) {
  this.rootView = rootView;
  this.primaryButton = primaryButton;
  this.secondaryButton = secondaryButton;
}

@Override
public View getRoot() {
  return rootView;
}

}
