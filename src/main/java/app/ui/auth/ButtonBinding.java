/*
 * View binding that keeps a single Button and its ConstraintLayout root, returning that root from
 * getRoot so the inflated layout can be attached.
 */
package app.ui.auth;

public final class ButtonBinding implements androidx.viewbinding.ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  public final android.widget.Button button;

  public ButtonBinding(androidx.constraintlayout.widget.ConstraintLayout rootView,
      android.widget.Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  public android.view.View getRoot() {
    return rootView;
  }
}
