/*
 * View binding pairing a submit Button with an AppLoader under a ConstraintLayout root; getRoot
 * returns that root for attaching the layout.
 */
package app.ui.auth;

public final class LoaderButtonBinding implements androidx.viewbinding.ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  public final ru.valvaro.android.core_ui.AppLoader loader;

  public final android.widget.Button submitButton;

  /**
   * Arguments take the button before the loader, the reverse of the field order.
   */
  public LoaderButtonBinding(androidx.constraintlayout.widget.ConstraintLayout rootView,
      android.widget.Button submitButton, ru.valvaro.android.core_ui.AppLoader loader) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.loader = loader;
  }

  @Override
  public android.view.View getRoot() {
    return rootView;
  }
}
