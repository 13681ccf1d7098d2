/*
 * View binding for two Buttons under a ConstraintLayout root; the constructor stores the
 * references unchecked and getRoot returns the root.
 */
package app.ui.screens;

public final class ButtonPairBinding implements androidx.viewbinding.ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  public final android.widget.Button firstButton;

  public final android.widget.Button secondButton;

  /**
   * firstButton and secondButton are stored in argument order, so swapping arguments swaps the
   * fields.
   */
  public ButtonPairBinding(androidx.constraintlayout.widget.ConstraintLayout rootView,
      android.widget.Button firstButton, android.widget.Button secondButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  public android.view.View getRoot() {
    return rootView;
  }
}
